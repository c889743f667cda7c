/*
 * Converts lengths, distances, weights, temperatures and speeds for display, based on the user's
 * saved preferences. A singleton caches the UserModel from UserDao. setUser reloads it, and
 * destroy drops both the model and the instance, so the next getInstance reloads. Each unit-aware
 * method returns its input unchanged when getUnit is 1 and applies the factor otherwise. The pace
 * and speed helpers ignore the preference, except sKm2sMile and kmH2mph.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.system;

import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;

public class UnitConvertUtils {

    /**
     * getUnit retries loading this when it is null, but getTemperatureUnit does not, so that
     * method returns 0 until a user is loaded.
     */
    private  UserModel userModel ;

    private  static  UnitConvertUtils  instance;


    public  static  synchronized  UnitConvertUtils  getInstance(){
        if(instance==null){
            instance=new UnitConvertUtils();
        }
        return  instance;
    }


    public  UnitConvertUtils(){
        setUser();
    }

    public  void setUser(){
        userModel=UserDao.getUser();
    }

    public  void  destroy(){
        userModel= null;
        instance = null;
    }

    public  float CM2Inch(float cm){
        if(getUnit()==1){
            return  cm;
        }else{
            // With unit 2, 254 cm gives 100.
            return cm/2.54f;
        }
    }

    public   float  inch2CM(float inch){
        if(getUnit()==1){
            return  inch;
        }else{
            return inch*2.54f;
        }

    }

    public   float  Meter2Foot(float meter){
        if(getUnit()==1){
            return  meter;
        }else{
            return meter/0.3048f;
        }
    }

    public   float  Foot2Meter(float foot){
        if(getUnit()==1){
            return  foot;
        }else{
            return foot*0.3048f;
        }
    }

    /**
     * yard 码 与米的转换
     */

    public   float  Meter2Yd(float meter){
        if(getUnit()==1){
            return  meter;
        }else{
            return meter/0.9144f;
        }
    }

    public   float  Yd2Meter(float yd){
        if(getUnit()==1){
            return  yd;
        }else{
            return yd*0.9144f;
        }
    }


    public   float  Km2Mile(float km){
        if(getUnit()==1){
            return  km;
        }else{
            return km/1.609344f;
        }
    }

    public   float  Mile2Km(float mile){
        if(getUnit()==1){
            return  mile;
        }else{
            return mile*1.609344f;
        }
    }

    public   float  Kilo2Lb(float kilo){
        if(getUnit()==1){
            return  kilo;
        }else{
            return kilo/0.4535924f;
        }
    }

    public   float  lb2Kilo(float lb){
        if(getUnit()==1){
            return  lb;
        }else{
            return lb*0.4535924f;
        }
    }

    /**
     * Returns 2 only when the stored unit is 2. Any other value, and a missing user, give 1.
     */
    public   int  getUnit(){
        if(userModel==null){
            setUser();
        }
      if(userModel==null){
          return  1;
      }else{
          if(userModel.getUnit()==2){
              return  2;
          }
          return  1;
      }
    }

    //0 摄氏度 1 华氏度
    public   float  getTemperature(float temp){
        if(getTemperatureUnit()==0){
            return  temp;
        }else{
            // 25 becomes 25 × 1.8 + 32 = 77.
            return temp*1.8f + 32;
        }
    }

    //0 摄氏度 1 华氏度
    public   int  getTemperatureUnit(){
        if(userModel==null){
            return  0;
        }else{
            return  userModel.getTemperatureUnit();
        }

    }


    public float minKm2kmH(float pace){
        if(pace==0) return 0;
        // This works out to 60 / pace, so a pace of 5 min/km gives 12 km/h.
        return MathUtils.parseFloat(3600/60f/pace,6,1);
    }

    public int kmH2sKm(float pace){
        if(pace==0) return 0;
        // 12 km/h gives 3600 / 12 = 300 seconds per km.
        return Math.round(3600f/pace);
    }


    public float minKm2mSecond(float pace){
        if(pace==0) return 0;
        // 4 gives 1000 / (4 * 60), about 4.17, before MathUtils.parseFloat.
        return MathUtils.parseFloat(1000f/(pace*60f),6,1);
    }

    public float kmH2ms(float kmH){
        if(kmH==0) return 0;
        return MathUtils.parseFloat(kmH/3.6f,6,1);

    }


    /**
     *  秒每公里 转 秒每英里
     */
    public int sKm2sMile(int sKm){
        if(sKm==0){
            return 0;
        }
        // With unit 2, 300 s/km gives round(482.8) = 483 s/mile.
        int c = getUnit() == 1 ? sKm : Math.round(1.609344f * sKm);
        return c;
    }


    /**
     *  千米每小时 转 英里每小时
     */
    public float kmH2mph(float kmH){
        // With unit 2, 16.09344 km/h gives 10.
        float c = getUnit() == 1 ? kmH : kmH / 1.609344f;
        return c;
    }

    public float mSecond2kmH(float speed){
        // Doesn't depend on the unit preference: 5 m/s gives 18.
        return speed*3.6f;
    }

    public int mSecond2sKm(float speed){
        if(speed==0) return 0;
        // The cast truncates, so 3 m/s gives 333 instead of 333.3.
        return (int) (1000/speed);
    }



}
