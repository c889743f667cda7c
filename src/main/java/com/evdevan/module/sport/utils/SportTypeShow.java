/*
 * Maps numeric sport codes to an icon and a localized label, and shows them in Android views.
 * setRecordType switches on a record's type code to pick a mipmap icon and a string resolved
 * through StringDao.getStringId. A positive course id then replaces that label with the course's
 * text. It writes the result into whichever views are non-null and returns the label, so callers
 * can use it without a view. setColumnName resolves only a label, from a separate and smaller set
 * of column codes, and writes it into the given TextView. Neither method keeps state between
 * calls, so they can be called in any order.
 */
package com.evdevan.module.sport.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevan.module.sport.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;

/**
 * Holds no fields, so each call depends only on its arguments and the app's resources.
 */
public class SportTypeShow {

    /**
     * Resolves the icon and label for one record. The icon always comes from type; the label comes
     * from type unless courseId is positive. Either view may be null; passing null for both just
     * returns the label, for example when only the text is needed. Codes the switch does not list
     * fall to the default icon and label: negatives, 1 to 15, 30, 104 and anything above 179.
     */
    public static String setRecordType(Context context, int type, int courseId, ImageView imageView, TextView textView) {
        // Icon drawable resource id picked by the switch. Every branch, including default, assigns
        // it, which Java's definite-assignment rule requires before setImageResource reads it.
        int pic;
        // Label picked by the switch, possibly replaced later by the course text. This final value
        // is what both the TextView and the return value receive.
        String text;
        // In most cases the icon and label resource names end in the case value written in hex.
        // Case 16 uses sport_ic_0x10 and sport_type_10, and case 171 uses sport_ic_0xab and
        // sport_type_ab. The cases commented below depart from that pattern, so check them before
        // renumbering or copying a branch.
        switch (type) {
            // Code 0 has its own label, sport_type_00, but reuses code 33's icon, sport_ic_0x21.
            case 0:
                pic = R.mipmap.sport_ic_0x21;
                text = StringDao.getStringId(R.string.sport_type_00);
                break;
            case 16:
                pic = R.mipmap.sport_ic_0x10;
                text = StringDao.getStringId(R.string.sport_type_10);
                break;
            case 17:
                pic = R.mipmap.sport_ic_0x11;
                text = StringDao.getStringId(R.string.sport_type_11);
                break;
            case 18:
                pic = R.mipmap.sport_ic_0x12;
                text = StringDao.getStringId(R.string.sport_type_12);
                break;
            case 19:
                pic = R.mipmap.sport_ic_0x13;
                text = StringDao.getStringId(R.string.sport_type_13);
                break;
            case 20:
                pic = R.mipmap.sport_ic_0x14;
                text = StringDao.getStringId(R.string.sport_type_14);
                break;
            case 21:
                pic = R.mipmap.sport_ic_0x15;
                text = StringDao.getStringId(R.string.sport_type_15);
                break;
            // Code 22 shares both icon and label with code 47 (sport_ic_0x2f and sport_type_2f),
            // so records of the two codes look identical on screen.
            case 22:
                pic = R.mipmap.sport_ic_0x2f;
                text = StringDao.getStringId(R.string.sport_type_2f);
                break;
            case 23:
                pic = R.mipmap.sport_ic_0x17;
                text = StringDao.getStringId(R.string.sport_type_17);
                break;
            case 24:
                pic = R.mipmap.sport_ic_0x18;
                text = StringDao.getStringId(R.string.sport_type_18);
                break;
            case 25:
                pic = R.mipmap.sport_ic_0x19;
                text = StringDao.getStringId(R.string.sport_type_19);
                break;
            case 26:
                pic = R.mipmap.sport_ic_0x1a;
                text = StringDao.getStringId(R.string.sport_type_1a);
                break;
            case 27:
                pic = R.mipmap.sport_ic_0x1b;
                text = StringDao.getStringId(R.string.sport_type_1b);
                break;
            // Code 28's icon and label are also used unchanged by code 48, so editing these
            // resources changes both codes.
            case 28:
                pic = R.mipmap.sport_ic_0x1c;
                text = StringDao.getStringId(R.string.sport_type_1c);
                break;
            case 29:
                pic = R.mipmap.sport_ic_0x1d;
                text = StringDao.getStringId(R.string.sport_type_1d);
                break;
            // Code 30 has no case, so a record between 29 and 31 gets the default icon and label.
            case 31:
                pic = R.mipmap.sport_ic_0x1f;
                text = StringDao.getStringId(R.string.sport_type_1f);
                break;
            case 32:
                pic = R.mipmap.sport_ic_0x20;
                text = StringDao.getStringId(R.string.sport_type_20);
                break;
            // Code 33's icon, sport_ic_0x21, is also shown for code 0; replacing that drawable
            // changes both.
            case 33:
                pic = R.mipmap.sport_ic_0x21;
                text = StringDao.getStringId(R.string.sport_type_21);
                break;
            case 34:
                pic = R.mipmap.sport_ic_0x22;
                text = StringDao.getStringId(R.string.sport_type_22);
                break;
            // Code 35 uses the default branch's sport_ic_other icon but keeps its own label,
            // sport_type_23, so on screen it differs from an unknown code only in its text.
            case 35:
                pic = R.mipmap.sport_ic_other;
                text = StringDao.getStringId(R.string.sport_type_23);
                break;
            case 36:
                pic = R.mipmap.sport_ic_0x24;
                text = StringDao.getStringId(R.string.sport_type_24);
                break;
            // Code 37 borrows code 136's icon (sport_ic_0x88) while keeping its own label,
            // sport_type_25.
            case 37:
                pic = R.mipmap.sport_ic_0x88;
                text = StringDao.getStringId(R.string.sport_type_25);
                break;
            case 38:
                pic = R.mipmap.sport_ic_0x26;
                text = StringDao.getStringId(R.string.sport_type_26);
                break;
            case 39:
                pic = R.mipmap.sport_ic_0x27;
                text = StringDao.getStringId(R.string.sport_type_27);
                break;
            // Code 40 borrows code 72's icon (sport_ic_0x48) and keeps its own label,
            // sport_type_28.
            case 40:
                pic = R.mipmap.sport_ic_0x48;
                text = StringDao.getStringId(R.string.sport_type_28);
                break;
            case 41:
                pic = R.mipmap.sport_ic_0x29;
                text = StringDao.getStringId(R.string.sport_type_29);
                break;
            // Code 42 shows sport_ic_0xb0, the icon also used by codes 115 and 176, each with a
            // different label.
            case 42:
                pic = R.mipmap.sport_ic_0xb0;
                text = StringDao.getStringId(R.string.sport_type_2a);
                break;
            case 43:
                pic = R.mipmap.sport_ic_0x2b;
                text = StringDao.getStringId(R.string.sport_type_2b);
                break;
            case 44:
                pic = R.mipmap.sport_ic_0x2c;
                text = StringDao.getStringId(R.string.sport_type_2c);
                break;
            case 45:
                pic = R.mipmap.sport_ic_0x2d;
                text = StringDao.getStringId(R.string.sport_type_2d);
                break;
            case 46:
                pic = R.mipmap.sport_ic_0x2e;
                text = StringDao.getStringId(R.string.sport_type_2e);
                break;
            // Code 47's resources are the ones code 22 also points to, so a new icon or label here
            // applies to both codes.
            case 47:
                pic = R.mipmap.sport_ic_0x2f;
                text = StringDao.getStringId(R.string.sport_type_2f);
                break;
            // Code 48 repeats code 28 exactly (sport_ic_0x1c and sport_type_1c), so records of
            // either code cannot be told apart in the UI.
            case 48:
                pic = R.mipmap.sport_ic_0x1c;
                text = StringDao.getStringId(R.string.sport_type_1c);
                break;
            case 49:
                pic = R.mipmap.sport_ic_0x31;
                text = StringDao.getStringId(R.string.sport_type_31);
                break;
            case 50:
                pic = R.mipmap.sport_ic_0x32;
                text = StringDao.getStringId(R.string.sport_type_32);
                break;
            case 51:
                pic = R.mipmap.sport_ic_0x33;
                text = StringDao.getStringId(R.string.sport_type_33);
                break;
            case 52:
                pic = R.mipmap.sport_ic_0x34;
                text = StringDao.getStringId(R.string.sport_type_34);
                break;
            case 53:
                pic = R.mipmap.sport_ic_0x35;
                text = StringDao.getStringId(R.string.sport_type_35);
                break;
            case 54:
                pic = R.mipmap.sport_ic_0x36;
                text = StringDao.getStringId(R.string.sport_type_36);
                break;
            case 55:
                pic = R.mipmap.sport_ic_0x37;
                text = StringDao.getStringId(R.string.sport_type_37);
                break;
            case 56:
                pic = R.mipmap.sport_ic_0x38;
                text = StringDao.getStringId(R.string.sport_type_38);
                break;
            case 57:
                pic = R.mipmap.sport_ic_0x39;
                text = StringDao.getStringId(R.string.sport_type_39);
                break;
            case 58:
                pic = R.mipmap.sport_ic_0x3a;
                text = StringDao.getStringId(R.string.sport_type_3a);
                break;
            case 59:
                pic = R.mipmap.sport_ic_0x3b;
                text = StringDao.getStringId(R.string.sport_type_3b);
                break;
            case 60:
                pic = R.mipmap.sport_ic_0x3c;
                text = StringDao.getStringId(R.string.sport_type_3c);
                break;
            case 61:
                pic = R.mipmap.sport_ic_0x3d;
                text = StringDao.getStringId(R.string.sport_type_3d);
                break;
            case 62:
                pic = R.mipmap.sport_ic_0x3e;
                text = StringDao.getStringId(R.string.sport_type_3e);
                break;
            case 63:
                pic = R.mipmap.sport_ic_0x3f;
                text = StringDao.getStringId(R.string.sport_type_3f);
                break;
            case 64:
                pic = R.mipmap.sport_ic_0x40;
                text = StringDao.getStringId(R.string.sport_type_40);
                break;
            case 65:
                pic = R.mipmap.sport_ic_0x41;
                text = StringDao.getStringId(R.string.sport_type_41);
                break;
            case 66:
                pic = R.mipmap.sport_ic_0x42;
                text = StringDao.getStringId(R.string.sport_type_42);
                break;
            case 67:
                pic = R.mipmap.sport_ic_0x43;
                text = StringDao.getStringId(R.string.sport_type_43);
                break;
            case 68:
                pic = R.mipmap.sport_ic_0x44;
                text = StringDao.getStringId(R.string.sport_type_44);
                break;
            case 69:
                pic = R.mipmap.sport_ic_0x45;
                text = StringDao.getStringId(R.string.sport_type_45);
                break;
            case 70:
                pic = R.mipmap.sport_ic_0x46;
                text = StringDao.getStringId(R.string.sport_type_46);
                break;
            case 71:
                pic = R.mipmap.sport_ic_0x47;
                text = StringDao.getStringId(R.string.sport_type_47);
                break;
            // Code 72's icon is also displayed for code 40, so replacing it affects both.
            case 72:
                pic = R.mipmap.sport_ic_0x48;
                text = StringDao.getStringId(R.string.sport_type_48);
                break;
            case 73:
                pic = R.mipmap.sport_ic_0x49;
                text = StringDao.getStringId(R.string.sport_type_49);
                break;
            case 74:
                pic = R.mipmap.sport_ic_0x4a;
                text = StringDao.getStringId(R.string.sport_type_4a);
                break;
            case 75:
                pic = R.mipmap.sport_ic_0x4b;
                text = StringDao.getStringId(R.string.sport_type_4b);
                break;
            case 76:
                pic = R.mipmap.sport_ic_0x4c;
                text = StringDao.getStringId(R.string.sport_type_4c);
                break;
            case 77:
                pic = R.mipmap.sport_ic_0x4d;
                text = StringDao.getStringId(R.string.sport_type_4d);
                break;
            case 78:
                pic = R.mipmap.sport_ic_0x4e;
                text = StringDao.getStringId(R.string.sport_type_4e);
                break;
            case 79:
                pic = R.mipmap.sport_ic_0x4f;
                text = StringDao.getStringId(R.string.sport_type_4f);
                break;
            case 80:
                pic = R.mipmap.sport_ic_0x50;
                text = StringDao.getStringId(R.string.sport_type_50);
                break;
            case 81:
                pic = R.mipmap.sport_ic_0x51;
                text = StringDao.getStringId(R.string.sport_type_51);
                break;
            case 82:
                pic = R.mipmap.sport_ic_0x52;
                text = StringDao.getStringId(R.string.sport_type_52);
                break;
            case 83:
                pic = R.mipmap.sport_ic_0x53;
                text = StringDao.getStringId(R.string.sport_type_53);
                break;
            case 84:
                pic = R.mipmap.sport_ic_0x54;
                text = StringDao.getStringId(R.string.sport_type_54);
                break;
            case 85:
                pic = R.mipmap.sport_ic_0x55;
                text = StringDao.getStringId(R.string.sport_type_55);
                break;
            case 86:
                pic = R.mipmap.sport_ic_0x56;
                text = StringDao.getStringId(R.string.sport_type_56);
                break;
            case 87:
                pic = R.mipmap.sport_ic_0x57;
                text = StringDao.getStringId(R.string.sport_type_57);
                break;

            case 88:
                pic = R.mipmap.sport_ic_0x58;
                text = StringDao.getStringId(R.string.sport_type_58);
                break;
            case 89:
                pic = R.mipmap.sport_ic_0x59;
                text = StringDao.getStringId(R.string.sport_type_59);
                break;
            case 90:
                pic = R.mipmap.sport_ic_0x5a;
                text = StringDao.getStringId(R.string.sport_type_5a);
                break;
            case 91:
                pic = R.mipmap.sport_ic_0x5b;
                text = StringDao.getStringId(R.string.sport_type_5b);
                break;
            case 92:
                pic = R.mipmap.sport_ic_0x5c;
                text = StringDao.getStringId(R.string.sport_type_5c);
                break;
            // Codes 93 and 100 fall through to one shared branch and get the same icon and label.
            // Code 100 has no branch of its own, so any edit here changes both codes; give 100 a
            // separate case first if they must diverge.
            case 93:
            case 100:
                pic = R.mipmap.sport_ic_0x5d;
                text = StringDao.getStringId(R.string.sport_type_5d);
                break;
            case 94:
                pic = R.mipmap.sport_ic_0x5e;
                text = StringDao.getStringId(R.string.sport_type_5e);
                break;
            case 95:
                pic = R.mipmap.sport_ic_0x5f;
                text = StringDao.getStringId(R.string.sport_type_5f);
                break;
            case 96:
                pic = R.mipmap.sport_ic_0x60;
                text = StringDao.getStringId(R.string.sport_type_60);
                break;
            case 97:
                pic = R.mipmap.sport_ic_0x61;
                text = StringDao.getStringId(R.string.sport_type_61);
                break;
            case 98:
                pic = R.mipmap.sport_ic_0x62;
                text = StringDao.getStringId(R.string.sport_type_62);
                break;
            case 99:
                pic = R.mipmap.sport_ic_0x63;
                text = StringDao.getStringId(R.string.sport_type_63);
                break;
            case 101:
                pic = R.mipmap.sport_ic_0x65;
                text = StringDao.getStringId(R.string.sport_type_65);
                break;
            case 102:
                pic = R.mipmap.sport_ic_0x66;
                text = StringDao.getStringId(R.string.sport_type_66);
                break;
            // Code 103 keeps its own label, sport_type_67, but shows code 125's icon,
            // sport_ic_0x7d.
            case 103:
                pic = R.mipmap.sport_ic_0x7d;
                text = StringDao.getStringId(R.string.sport_type_67);
                break;


            // Code 104 has no case, so it reaches the default branch. From 105 to 179, each case
            // follows the hex-suffix pattern except 115.
            case 105:
                pic = (R.mipmap.sport_ic_0x69);
                text = (StringDao.getStringId(R.string.sport_type_69));
                break;
            case 106:
                pic = (R.mipmap.sport_ic_0x6a);
                text = (StringDao.getStringId(R.string.sport_type_6a));
                break;
            case 107:
                pic = (R.mipmap.sport_ic_0x6b);
                text = (StringDao.getStringId(R.string.sport_type_6b));
                break;
            case 108:
                pic = (R.mipmap.sport_ic_0x6c);
                text = (StringDao.getStringId(R.string.sport_type_6c));
                break;
            case 109:
                pic = (R.mipmap.sport_ic_0x6d);
                text = (StringDao.getStringId(R.string.sport_type_6d));
                break;
            case 110:
                pic = (R.mipmap.sport_ic_0x6e);
                text = (StringDao.getStringId(R.string.sport_type_6e));
                break;

            case 111:
                pic = (R.mipmap.sport_ic_0x6f);
                text = (StringDao.getStringId(R.string.sport_type_6f));
                break;
            case 112:
                pic = (R.mipmap.sport_ic_0x70);
                text = (StringDao.getStringId(R.string.sport_type_70));
                break;
            case 113:
                pic = (R.mipmap.sport_ic_0x71);
                text = (StringDao.getStringId(R.string.sport_type_71));
                break;
            case 114:
                pic = (R.mipmap.sport_ic_0x72);
                text = (StringDao.getStringId(R.string.sport_type_72));
                break;
            // Code 115 keeps its own label, sport_type_73, but shows sport_ic_0xb0, the icon
            // shared with codes 42 and 176.
            case 115:
                pic = (R.mipmap.sport_ic_0xb0);
                text = (StringDao.getStringId(R.string.sport_type_73));
                break;
            case 116:
                pic = (R.mipmap.sport_ic_0x74);
                text = (StringDao.getStringId(R.string.sport_type_74));
                break;
            case 117:
                pic = (R.mipmap.sport_ic_0x75);
                text = (StringDao.getStringId(R.string.sport_type_75));
                break;
            case 118:
                pic = (R.mipmap.sport_ic_0x76);
                text = (StringDao.getStringId(R.string.sport_type_76));
                break;
            case 119:
                pic = (R.mipmap.sport_ic_0x77);
                text = (StringDao.getStringId(R.string.sport_type_77));
                break;
            case 120:
                pic = (R.mipmap.sport_ic_0x78);
                text = (StringDao.getStringId(R.string.sport_type_78));
                break;
            case 121:
                pic = (R.mipmap.sport_ic_0x79);
                text = (StringDao.getStringId(R.string.sport_type_79));
                break;
            case 122:
                pic = (R.mipmap.sport_ic_0x7a);
                text = (StringDao.getStringId(R.string.sport_type_7a));
                break;
            case 123:
                pic = (R.mipmap.sport_ic_0x7b);
                text = (StringDao.getStringId(R.string.sport_type_7b));
                break;
            case 124:
                pic = (R.mipmap.sport_ic_0x7c);
                text = (StringDao.getStringId(R.string.sport_type_7c));
                break;
            // Code 125's icon is also shown for code 103, so a new drawable here changes both.
            case 125:
                pic = (R.mipmap.sport_ic_0x7d);
                text = (StringDao.getStringId(R.string.sport_type_7d));
                break;
            case 126:
                pic = (R.mipmap.sport_ic_0x7e);
                text = (StringDao.getStringId(R.string.sport_type_7e));
                break;
            case 127:
                pic = (R.mipmap.sport_ic_0x7f);
                text = (StringDao.getStringId(R.string.sport_type_7f));
                break;
            case 128:
                pic = (R.mipmap.sport_ic_0x80);
                text = (StringDao.getStringId(R.string.sport_type_80));
                break;
            case 129:
                pic = (R.mipmap.sport_ic_0x81);
                text = (StringDao.getStringId(R.string.sport_type_81));
                break;
            case 130:
                pic = (R.mipmap.sport_ic_0x82);
                text = (StringDao.getStringId(R.string.sport_type_82));
                break;
            case 131:
                pic = (R.mipmap.sport_ic_0x83);
                text = (StringDao.getStringId(R.string.sport_type_83));
                break;
            case 132:
                pic = (R.mipmap.sport_ic_0x84);
                text = (StringDao.getStringId(R.string.sport_type_84));
                break;
            case 133:
                pic = (R.mipmap.sport_ic_0x85);
                text = (StringDao.getStringId(R.string.sport_type_85));
                break;
            case 134:
                pic = (R.mipmap.sport_ic_0x86);
                text = (StringDao.getStringId(R.string.sport_type_86));
                break;
            case 135:
                pic = (R.mipmap.sport_ic_0x87);
                text = (StringDao.getStringId(R.string.sport_type_87));
                break;
            // Code 136's icon, sport_ic_0x88, is also what code 37 displays.
            case 136:
                pic = (R.mipmap.sport_ic_0x88);
                text = (StringDao.getStringId(R.string.sport_type_88));
                break;
            case 137:
                pic = (R.mipmap.sport_ic_0x89);
                text = (StringDao.getStringId(R.string.sport_type_89));
                break;
            case 138:
                pic = (R.mipmap.sport_ic_0x8a);
                text = (StringDao.getStringId(R.string.sport_type_8a));
                break;
            case 139:
                pic = (R.mipmap.sport_ic_0x8b);
                text = (StringDao.getStringId(R.string.sport_type_8b));
                break;
            case 140:
                pic = (R.mipmap.sport_ic_0x8c);
                text = (StringDao.getStringId(R.string.sport_type_8c));
                break;
            case 141:
                pic = (R.mipmap.sport_ic_0x8d);
                text = (StringDao.getStringId(R.string.sport_type_8d));
                break;
            case 142:
                pic = (R.mipmap.sport_ic_0x8e);
                text = (StringDao.getStringId(R.string.sport_type_8e));
                break;
            case 143:
                pic = (R.mipmap.sport_ic_0x8f);
                text = (StringDao.getStringId(R.string.sport_type_8f));
                break;
            case 144:
                pic = (R.mipmap.sport_ic_0x90);
                text = (StringDao.getStringId(R.string.sport_type_90));
                break;
            case 145:
                pic = (R.mipmap.sport_ic_0x91);
                text = (StringDao.getStringId(R.string.sport_type_91));
                break;
            case 146:
                pic = (R.mipmap.sport_ic_0x92);
                text = (StringDao.getStringId(R.string.sport_type_92));
                break;
            case 147:
                pic = (R.mipmap.sport_ic_0x93);
                text = (StringDao.getStringId(R.string.sport_type_93));
                break;
            case 148:
                pic = (R.mipmap.sport_ic_0x94);
                text = (StringDao.getStringId(R.string.sport_type_94));
                break;
            case 149:
                pic = (R.mipmap.sport_ic_0x95);
                text = (StringDao.getStringId(R.string.sport_type_95));
                break;
            case 150:
                pic = (R.mipmap.sport_ic_0x96);
                text = (StringDao.getStringId(R.string.sport_type_96));
                break;
            case 151:
                pic = (R.mipmap.sport_ic_0x97);
                text = (StringDao.getStringId(R.string.sport_type_97));
                break;

            case 152:
                pic = (R.mipmap.sport_ic_0x98);
                text = (StringDao.getStringId(R.string.sport_type_98));
                break;
            case 153:
                pic = (R.mipmap.sport_ic_0x99);
                text = (StringDao.getStringId(R.string.sport_type_99));
                break;
            case 154:
                pic = (R.mipmap.sport_ic_0x9a);
                text = (StringDao.getStringId(R.string.sport_type_9a));
                break;
            case 155:
                pic = (R.mipmap.sport_ic_0x9b);
                text = (StringDao.getStringId(R.string.sport_type_9b));
                break;
            case 156:
                pic = (R.mipmap.sport_ic_0x9c);
                text = (StringDao.getStringId(R.string.sport_type_9c));
                break;
            case 157:
                pic = (R.mipmap.sport_ic_0x9d);
                text = (StringDao.getStringId(R.string.sport_type_9d));
                break;
            case 158:
                pic = (R.mipmap.sport_ic_0x9e);
                text = (StringDao.getStringId(R.string.sport_type_9e));
                break;
            case 159:
                pic = (R.mipmap.sport_ic_0x9f);
                text = (StringDao.getStringId(R.string.sport_type_9f));
                break;
            case 160:
                pic = (R.mipmap.sport_ic_0xa0);
                text = (StringDao.getStringId(R.string.sport_type_a0));
                break;
            case 161:
                pic = (R.mipmap.sport_ic_0xa1);
                text = (StringDao.getStringId(R.string.sport_type_a1));
                break;
            case 162:
                pic = (R.mipmap.sport_ic_0xa2);
                text = (StringDao.getStringId(R.string.sport_type_a2));
                break;
            case 163:
                pic = (R.mipmap.sport_ic_0xa3);
                text = (StringDao.getStringId(R.string.sport_type_a3));
                break;
            case 164:
                pic = (R.mipmap.sport_ic_0xa4);
                text = (StringDao.getStringId(R.string.sport_type_a4));
                break;
            case 165:
                pic = (R.mipmap.sport_ic_0xa5);
                text = (StringDao.getStringId(R.string.sport_type_a5));
                break;
            case 166:
                pic = (R.mipmap.sport_ic_0xa6);
                text = (StringDao.getStringId(R.string.sport_type_a6));
                break;
            case 167:
                pic = (R.mipmap.sport_ic_0xa7);
                text = (StringDao.getStringId(R.string.sport_type_a7));
                break;

            case 168:
                pic = (R.mipmap.sport_ic_0xa8);
                text = (StringDao.getStringId(R.string.sport_type_a8));
                break;
            case 169:
                pic = (R.mipmap.sport_ic_0xa9);
                text = (StringDao.getStringId(R.string.sport_type_a9));
                break;
            case 170:
                pic = (R.mipmap.sport_ic_0xaa);
                text = (StringDao.getStringId(R.string.sport_type_aa));
                break;
            case 171:
                pic = (R.mipmap.sport_ic_0xab);
                text = (StringDao.getStringId(R.string.sport_type_ab));
                break;
            case 172:
                pic = (R.mipmap.sport_ic_0xac);
                text = (StringDao.getStringId(R.string.sport_type_ac));
                break;
            case 173:
                pic = (R.mipmap.sport_ic_0xad);
                text = (StringDao.getStringId(R.string.sport_type_ad));
                break;
            case 174:
                pic = (R.mipmap.sport_ic_0xae);
                text = (StringDao.getStringId(R.string.sport_type_ae));
                break;
            case 175:
                pic = (R.mipmap.sport_ic_0xaf);
                text = (StringDao.getStringId(R.string.sport_type_af));
                break;
            // Code 176 owns sport_ic_0xb0 under the hex-suffix pattern. Changing that drawable
            // also changes what codes 42 and 115 display.
            case 176:
                pic = (R.mipmap.sport_ic_0xb0);
                text = (StringDao.getStringId(R.string.sport_type_b0));
                break;
            case 177:
                pic = (R.mipmap.sport_ic_0xb1);
                text = (StringDao.getStringId(R.string.sport_type_b1));
                break;
            case 178:
                pic = (R.mipmap.sport_ic_0xb2);
                text = (StringDao.getStringId(R.string.sport_type_b2));
                break;
            // 179 is the highest listed code; 180 and above go to the default branch.
            case 179:
                pic = (R.mipmap.sport_ic_0xb3);
                text = (StringDao.getStringId(R.string.sport_type_b3));
                break;

            // Catches every unlisted code: negatives, 1 to 15, 30, 104 and values above 179. It
            // also keeps pic and text definitely assigned, so removing it would stop the method
            // from compiling.
            default:
                pic = (R.mipmap.sport_ic_other);
                text = (StringDao.getStringId(R.string.sport_type_other));
                break;

        }
        // A training course overrides the sport type's name
        if (courseId > 0) {
            // Only the label is replaced. With type 16 and courseId 5, the image stays
            // sport_ic_0x10 while the text and return value come from getCourseText(5). A courseId
            // of 0 or below keeps the type's label. This step runs before the views are updated,
            // which is what makes the TextView and the returned string agree.
            text = TrainCourseUtils.Companion.getCourseText(courseId);
        }
        // The null checks let a caller update one view, both, or neither. The icon set here is the
        // type's icon even when the label came from a course.
        if (imageView != null) {
            imageView.setImageResource(pic);
        }
        // Gets exactly the string that is returned, so a caller storing the return value holds
        // what was displayed.
        if (textView != null) {
            textView.setText(text);
        }
        // Returns the label after any course override, whether or not a TextView was passed in.
        return text;
    }

    /**
     * Writes the label for one column code into textView. Unlike setRecordType, it resolves no
     * icon, applies no course override, returns nothing and does not check for null, so textView
     * must be non-null or setText throws a NullPointerException. Column codes are their own
     * numbering: column 16 shows sport_type_column_16 while record type 16 shows sport_type_10, so
     * the two kinds of code must not be swapped.
     */
    public static void setColumnName(Context context, int type, TextView textView) {
        String text;
        // Codes 1 to 19 each have a label; 0, negatives and anything above 19 fall to the default.
        switch (type) {
            // Codes 1, 2 and 4 use sport_report_type_ strings. Codes 11 to 13 and 15 to 19 use
            // sport_type_column_ strings, and code 14 uses sport_group_boll. Editing one of those
            // string resources changes every screen that reads it, not only this column.
            case 1:
                text = StringDao.getStringId(R.string.sport_report_type_run);
                break;
            case 2:
                text = StringDao.getStringId(R.string.sport_report_type_walk);
                break;

            // Codes 3 and 5 to 10 reuse labels from the sport_type_ set. Column 5 shows
            // sport_type_24, the label setRecordType gives record type 36, and column 10 shows
            // sport_type_21, the label of record type 33. Column 3's sport_type_16 is not chosen
            // by setRecordType at all, which gives record type 22 sport_type_2f instead.
            case 3:
                text = StringDao.getStringId(R.string.sport_type_16);
                break;
            case 4:
                text = StringDao.getStringId(R.string.sport_report_type_swiming);
                break;
            case 5:
                text = StringDao.getStringId(R.string.sport_type_24);
                break;
            // Column 6 matches record type 23 (sport_type_17), column 7 matches record type 25
            // (sport_type_19), column 8 matches record type 62 (sport_type_3e) and column 9
            // matches record type 32 (sport_type_20). Renaming any of those strings changes both
            // the column and the record label.
            case 6:
                text = StringDao.getStringId(R.string.sport_type_17);
                break;
            case 7:
                text = StringDao.getStringId(R.string.sport_type_19);
                break;
            case 8:
                text = StringDao.getStringId(R.string.sport_type_3e);
                break;
            case 9:
                text = StringDao.getStringId(R.string.sport_type_20);
                break;
            case 10:
                text = StringDao.getStringId(R.string.sport_type_21);
                break;
            case 11:
                text = StringDao.getStringId(R.string.sport_type_column_11);
                break;
            case 12:
                text = StringDao.getStringId(R.string.sport_type_column_12);
                break;
            case 13:
                text = StringDao.getStringId(R.string.sport_type_column_13);
                break;
            case 14:
                text = StringDao.getStringId(R.string.sport_group_boll);
                break;
            case 15:
                text = StringDao.getStringId(R.string.sport_type_column_15);
                break;
            case 16:
                text = StringDao.getStringId(R.string.sport_type_column_16);
                break;
            case 17:
                text = StringDao.getStringId(R.string.sport_type_column_17);
                break;
            case 18:
                text = StringDao.getStringId(R.string.sport_type_column_18);
                break;
            case 19:
                text = StringDao.getStringId(R.string.sport_type_column_19);
                break;
            // Unknown column codes take menstual_record_body_type_other, a string outside the
            // sport_ prefix, as their label. Like the default in setRecordType, this keeps text
            // definitely assigned before setText runs.
            default:
                text = StringDao.getStringId(R.string.menstual_record_body_type_other);
                break;
        }
        // Always overwrites the view's text; there is no branch that leaves an earlier label in
        // place.
        textView.setText(text);
    }
}
