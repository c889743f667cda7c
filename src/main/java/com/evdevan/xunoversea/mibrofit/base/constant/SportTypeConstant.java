/*
 * Holds three families of int codes for sport types: device codes spelled by their hex value in
 * SPORT_*, horizontal-layout categories in COLUMN_TYPE_*, and detail types stored in the
 * vertical-layout database in DETAIL_TYPE_*. getDetailType is the only logic. It maps a device
 * code to a detail type through a switch, grouping several device codes onto one detail type and
 * sending every unlisted code to DETAIL_TYPE_OTHER. The families reuse the same small numbers for
 * different meanings, so a value must be read with the family it came from. All members are static
 * compile-time constants, so they can serve as switch labels and are inlined into callers, which
 * must be recompiled when a value changes.
 */
package com.evdevan.xunoversea.mibrofit.base.constant;

public class SportTypeConstant {

    /**
     * 0x00 has no case in getDetailType, so it maps to DETAIL_TYPE_OTHER.
     */
    public static final int SPORT_0X00 = 0x00;
    // 跑步
    public static final int SPORT_0X10 = 0x10;
    // 室内跑步
    public static final int SPORT_0X11 = 0x11;
    /**
     * In getDetailType, 0x12 and 0x1C join 0x10 as outdoor running, 0x16 and 0x17 map to riding,
     * 0x19 to elliptical, 0x1B to pool swimming, 0x1D to sit-ups and 0x15 to tennis; 0x13, 0x14,
     * 0x18 and 0x1A fall to the default.
     */
    public static final int SPORT_0X12 = 0x12;
    public static final int SPORT_0X13 = 0x13;
    public static final int SPORT_0X14 = 0x14;
    public static final int SPORT_0X15 = 0x15;
    public static final int SPORT_0X16 = 0x16;
    public static final int SPORT_0X17 = 0x17;
    public static final int SPORT_0X18 = 0x18;
    public static final int SPORT_0X19 = 0x19;
    public static final int SPORT_0X1A = 0x1A;
    public static final int SPORT_0X1B = 0x1B;
    public static final int SPORT_0X1C = 0x1C;
    public static final int SPORT_0X1D = 0x1D;


    /**
     * The sequence jumps from 0x1D to 0x1F, and 0x1F has no case in getDetailType.
     */
    public static final int SPORT_0X1F = 0x1F;

    /**
     * 0x20 is the only code mapped to triathlon.
     */
    public static final int SPORT_0X20 = 0x20;

    public static final int SPORT_0X21 = 0x21;
    public static final int SPORT_0X22 = 0x22;
    public static final int SPORT_0X23 = 0x23;

    /**
     * 0x24 maps to rope skipping; 0x25 and 0x26 reach the default.
     */
    public static final int SPORT_0X24 = 0x24;
    public static final int SPORT_0X25 = 0x25;
    public static final int SPORT_0X26 = 0x26;


    public static final int SPORT_0X27 = 0x27;
    public static final int SPORT_0X28 = 0x28;
    public static final int SPORT_0X29 = 0x29;
    public static final int SPORT_0X2A = 0x2A;
    public static final int SPORT_0X2B = 0x2B;

    public static final int SPORT_0X2C = 0x2C;
    public static final int SPORT_0X2D = 0x2D;

    public static final int SPORT_0X2E = 0x2E ;
    /**
     * 0x2F is the third code grouped under DETAIL_TYPE_RIDE_CLIMB, next to 0x16 and 0x17.
     */
    public static final int SPORT_0X2F = 0x2F ;

    public static final int SPORT_0X30 = 0x30 ;
    public static final int SPORT_0X31 = 0x31 ;
    /**
     * 0x32 and 0x33 are grouped with outdoor running in getDetailType.
     */
    public static final int SPORT_0X32 = 0x32 ;
    public static final int SPORT_0X33 = 0x33;
    public static final int SPORT_0X34 = 0x34;
    public static final int SPORT_0X35 = 0x35;
    public static final int SPORT_0X36 = 0x36;
    public static final int SPORT_0X37 = 0x37;
    public static final int SPORT_0X38 = 0x38;
    public static final int SPORT_0X39 = 0x39;
    /**
     * Names from here on keep the lower-case hex digits of their values, e.g. SPORT_0X3a, so
     * references must match that spelling exactly.
     */
    public static final int SPORT_0X3a = 0x3a;


    /**
     * 0x3b maps to outdoor swimming and 0x3e to rowing; 0x3c, 0x3d and 0x3f fall to the default.
     */
    public static final int SPORT_0X3b = 0x3b;
    public static final int SPORT_0X3c = 0x3c;
    public static final int SPORT_0X3d = 0x3d;
    public static final int SPORT_0X3e = 0x3e;
    public static final int SPORT_0X3f = 0x3f;

    /**
     * None of 0x40 through 0x85 has a case in getDetailType, so each of them yields
     * DETAIL_TYPE_OTHER, e.g. 0x50 returns 100.
     */
    public static final int SPORT_0X40 = 0x40 ;
    public static final int SPORT_0X41 = 0x41;
    public static final int SPORT_0X42 = 0x42;
    public static final int SPORT_0X43 = 0x43;
    public static final int SPORT_0X44 = 0x44;
    public static final int SPORT_0X45 = 0x45;
    public static final int SPORT_0X46 = 0x46;
    public static final int SPORT_0X47 = 0x47;
    public static final int SPORT_0X48 = 0x48;
    public static final int SPORT_0X49 = 0x49;

    public static final int SPORT_0X4a = 0x4a;
    public static final int SPORT_0X4b = 0x4b ;
    public static final int SPORT_0X4c = 0x4c ;
    public static final int SPORT_0X4d = 0x4d ;
    public static final int SPORT_0X4e = 0x4e;
    public static final int SPORT_0X4f = 0x4f ;
    public static final int SPORT_0X50 = 0x50 ;
    public static final int SPORT_0X51 = 0x51 ;
    public static final int SPORT_0X52 = 0x52 ;
    public static final int SPORT_0X53 = 0x53;
    public static final int SPORT_0X54 = 0x54;

    public static final int SPORT_0X55 = 0x55;
    public static final int SPORT_0X56 = 0x56 ;
    public static final int SPORT_0X57 = 0x57;
    public static final int SPORT_0X58 = 0x58;
    public static final int SPORT_0X59 = 0x59;

    public static final int SPORT_0X5a = 0x5a ;
    public static final int SPORT_0X5b = 0x5b ;
    public static final int SPORT_0X5c = 0x5c;
    public static final int SPORT_0X5d = 0x5d ;
    public static final int SPORT_0X5e = 0x5e ;
    public static final int SPORT_0X5f = 0x5f ;

    public static final int SPORT_0X60 = 0x60 ;
    public static final int SPORT_0X61 = 0x61;
    public static final int SPORT_0X62 = 0x62;
    public static final int SPORT_0X63 = 0x63;
    public static final int SPORT_0X64 = 0x64 ;
    public static final int SPORT_0X65 = 0x65;
    public static final int SPORT_0X66 = 0x66;
    public static final int SPORT_0X67 = 0x67;

    /**
     * The sequence jumps from 0x67 to 0x69.
     */
    public static final int SPORT_0X69 = 0x69;
    public static final int SPORT_0X6a = 0x6a ;
    public static final int SPORT_0X6b = 0x6b ;
    public static final int SPORT_0X6c = 0x6c ;
    public static final int SPORT_0X6d = 0x6d;
    public static final int SPORT_0X6e = 0x6e ;
    public static final int SPORT_0X6f = 0x6f ;

    public static final int SPORT_0X70 = 0x70;
    public static final int SPORT_0X71 = 0x71;
    public static final int SPORT_0X72 = 0x72;
    public static final int SPORT_0X73 = 0x73;
    public static final int SPORT_0X74 = 0x74 ;
    public static final int SPORT_0X75 = 0x75 ;
    public static final int SPORT_0X76 = 0x76 ;
    public static final int SPORT_0X77 = 0x77 ;
    public static final int SPORT_0X78 = 0x78 ;
    public static final int SPORT_0X79 = 0x79 ;
    public static final int SPORT_0X7a = 0x7a ;
    public static final int SPORT_0X7b = 0x7b;
    public static final int SPORT_0X7c = 0x7c;
    public static final int SPORT_0X7d = 0x7d;

    public static final int SPORT_0X7e = 0x7e;
    public static final int SPORT_0X7f = 0x7f;

    public static final int SPORT_0X80 = 0x80 ;
    public static final int SPORT_0X81 = 0x81 ;
    public static final int SPORT_0X82 = 0x82 ;

    public static final int SPORT_0X83 = 0x83 ;
    public static final int SPORT_0X84 = 0x84 ;
    public static final int SPORT_0X85 = 0x85 ;
    /**
     * 0x86 joins outdoor running and 0x87 joins indoor running; the rest of this run falls to the
     * default.
     */
    public static final int SPORT_0X86 = 0x86;
    public static final int SPORT_0X87 = 0x87;
    public static final int SPORT_0X88 = 0x88;
    public static final int SPORT_0X89 = 0x89;

    public static final int SPORT_0X8a = 0x8a;
    public static final int SPORT_0X8b = 0x8b;
    public static final int SPORT_0X8c = 0x8c;
    public static final int SPORT_0X8d = 0x8d;
    public static final int SPORT_0X8e = 0x8e;

    public static final int SPORT_0X8f = 0x8f;
    public static final int SPORT_0X90 = 0x90;
    public static final int SPORT_0X91 = 0x91;
    public static final int SPORT_0X92 = 0x92;
    public static final int SPORT_0X93 = 0x93;
    public static final int SPORT_0X94 = 0x94;
    public static final int SPORT_0X95 = 0x95;

    public static final int SPORT_0X96 = 0x96;
    public static final int SPORT_0X97 = 0x97;
    public static final int SPORT_0X98 = 0x98;
    public static final int SPORT_0X99 = 0x99;
    public static final int SPORT_0X9a = 0x9a;
    public static final int SPORT_0X9b = 0x9b;
    public static final int SPORT_0X9c = 0x9c;
    public static final int SPORT_0X9d = 0x9d;
    public static final int SPORT_0X9e = 0x9e;
    public static final int SPORT_0X9f = 0x9f;

    public static final int SPORT_0Xa0 = 0xa0;
    public static final int SPORT_0Xa1 = 0xa1 ;
    public static final int SPORT_0Xa2 = 0xa2;
    public static final int SPORT_0Xa3 = 0xa3;
    public static final int SPORT_0Xa4 = 0xa4;
    public static final int SPORT_0Xa5 = 0xa5;
    public static final int SPORT_0Xa6 = 0xa6;
    public static final int SPORT_0Xa7 = 0xa7;
    public static final int SPORT_0Xa8 = 0xa8;
    public static final int SPORT_0Xa9= 0xa9;

    public static final int SPORT_0Xaa = 0xaa;
    public static final int SPORT_0Xab = 0xab;
    public static final int SPORT_0Xac = 0xac;
    public static final int SPORT_0Xad = 0xad ;
    public static final int SPORT_0Xae = 0xae ;
    public static final int SPORT_0Xaf = 0xaf ;
    /**
     * 0xb1 maps to diving and 0xb2 to plate tennis; 0xb0 and 0xb3 have no case.
     */
    public static final int SPORT_0Xb0 = 0xb0;
    public static final int SPORT_0Xb1 = 0xb1;
    public static final int SPORT_0Xb2  = 0xb2;
    public static final int SPORT_0Xb3  = 0xb3;




//  横版运动类型
        public static final int COLUMN_TYPE_RUN = 1;
    // 步行
        public static final int COLUMN_TYPE_WALK = 2;
    // 骑行
        public static final int COLUMN_TYPE_RIDE = 3;
    // 游泳
        public static final int COLUMN_TYPE_SWIM = 4;
    // 跳绳
        public static final int COLUMN_TYPE_ROPE_SKIPPING = 5;
    // 登山
        public static final int COLUMN_TYPE_CLIMB = 6;
    // 椭圆机
        public static final int COLUMN_TYPE_ELLIPTICAL = 7;
    // ROWING 划船机
        public static final int COLUMN_TYPE_ROWING = 8;
    // TRIATHLON 三项铁人/铁人三项
        public static final int COLUMN_TYPE_TRIATHLON = 9;
    // FREE TRAINING 自由训练
        public static final int COLUMN_TYPE_FREE_TRAINING = 10;
    // FREE 自由健身
        public static final int COLUMN_TYPE_FREE_FITNESS = 11;
    // DANCE 跳舞
        public static final int COLUMN_TYPE_DANCE = 12;
    // LEISURE 休闲
        public static final int COLUMN_TYPE_LEISURE = 13;
    // BOLL 球类
        public static final int COLUMN_TYPE_BOLL = 14;
    // FIGHTING 对战
        public static final int COLUMN_TYPE_FIGHTING = 15;
    // WATER 水域运动
        public static final int COLUMN_TYPE_WATER = 16;

        public static final int COLUMN_TYPE_SNOW = 17;

        public static final int COLUMN_TYPE_CHALLENGE = 18;
        
        public static final int COLUMN_TYPE_DIVING = 19;
        
	    /**
	     * 100 is kept apart from the 1 to 19 run and matches the value of DETAIL_TYPE_OTHER.
	     */
	    public static final int COLUMN_TYPE_OTHER = 100;



    // 跑步  --- 纵版数据库中的类型
    public static final int DETAIL_TYPE_RUN_OUTDOOR = 1;
    // 骑行  --- 纵版数据库中的类型
    public static final int DETAIL_TYPE_RIDE_CLIMB = 2;
    // 室内跑步  --- 纵版数据库中的类型
    public static final int DETAIL_TYPE_RUN_INDOOR = 3;
    // 椭圆机 --- 纵版数据库中的类型
    public static final int DETAIL_TYPE_ELLIPTICAL = 4;
    // 划船机  --- 纵版数据库中的类型
    public static final int DETAIL_TYPE_ROWING = 5;
    // 跳绳  --- 纵版数据库中的类型
    public static final int DETAIL_TYPE_ROPE_SKIPPING = 6;
    // 游泳  --- 纵版数据库中的类型
    public static final int DETAIL_TYPE_SWIM_OUTDOOR = 7;

    /**
     * Pool swimming is a separate detail type from outdoor swimming: device code 0x1B yields 8
     * while 0x3b yields 7.
     */
    public static final int DETAIL_TYPE_SWIM_POOL = 8;
    // 仰卧起坐  --- 纵版数据库中的类型
    public static final int DETAIL_TYPE_SIT_UPS = 9;
    // 潜水
    public static final int DETAIL_TYPE_DIVING = 10;
    // Triathlon
    public static final int DETAIL_TYPE_TRIATHLON = 11;

    /**
     * Detail values overlap numerically with COLUMN_TYPE_* yet differ in meaning, e.g. 3 is indoor
     * running here but riding among the column types, so a value from one family cannot be used as
     * the other.
     */
    public static final int DETAIL_TYPE_TENNIS = 12;

    public static final int DETAIL_TYPE_PLATE_TENNIS = 13;

        /**
         * Fallback for every device code without a case, including any value outside 0x00..0xb3.
         */
        public static final int DETAIL_TYPE_OTHER = 100;


    /**
     * 设备运动类型转换为纵版数据库中的类型
     */
    public static int getDetailType(int type){
        // Assigned in every branch, including default, so the return compiles without an
        // initializer.
        int detailType;
        // Each case label must be a distinct constant, so listing a device code under two groups
        // would not compile; moving a code means removing it from its old group.
        switch (type){
            case SPORT_0X10:
            case SPORT_0X12:
            case SPORT_0X1C:
            case SPORT_0X32:
            case SPORT_0X33:
            case SPORT_0X86:
                // For example, 0x86 falls through the stacked labels to here and returns 1.
                detailType = DETAIL_TYPE_RUN_OUTDOOR;
                break;
            case SPORT_0X16:
            case SPORT_0X17:
            case SPORT_0X2F:
                detailType = DETAIL_TYPE_RIDE_CLIMB;
                break;
            case SPORT_0X11:
            case SPORT_0X87:
                // For example, 0x87 returns 3, the same as 0x11.
                detailType = DETAIL_TYPE_RUN_INDOOR;
                break;
            case SPORT_0X19:
                detailType = DETAIL_TYPE_ELLIPTICAL;
                break;
            case SPORT_0X3e:
                detailType = DETAIL_TYPE_ROWING;
                break;
            case SPORT_0X24:
                detailType = DETAIL_TYPE_ROPE_SKIPPING;
                break;
            case SPORT_0X3b:
                detailType = DETAIL_TYPE_SWIM_OUTDOOR;
                break;
            case SPORT_0X1B:
                detailType = DETAIL_TYPE_SWIM_POOL;
                break;
            case SPORT_0X1D:
                detailType = DETAIL_TYPE_SIT_UPS;
                break;
            case SPORT_0Xb1:
                detailType = DETAIL_TYPE_DIVING;
                break;
            case SPORT_0X20:
                detailType = DETAIL_TYPE_TRIATHLON;
                break;
            case SPORT_0X15:
                detailType = DETAIL_TYPE_TENNIS;
                break;
            case SPORT_0Xb2:
                detailType = DETAIL_TYPE_PLATE_TENNIS;
                break;
            // Unlisted codes, e.g. 0x00, 0x13 or 0x50, return 100.
            default:
                detailType = DETAIL_TYPE_OTHER;
                break;
        }
        return detailType;
    }

}
