/*
 * Turns the gap between two timestamps in seconds into a single number by dividing it into
 * successively larger units until it fits under the next unit's limit.
 */
package com.bririnix.baselibrary.util;

public class TimeUtil {

    public String convert(long startDate, long subDate){ // 输入数据单位秒
        // Example: a start of 0 and an end of 7200 give 7200, then 120 after dividing by 60, then
        // 2, which is under 24 and returned as "2".
        long retTime = subDate - startDate;
        if(retTime < 60){ // 分钟
            return retTime + "";
        }
        retTime = retTime /60;
        if(retTime < 60){  // 小时
            return retTime + "";
        }
        retTime = retTime /60;
        if(retTime < 24){
            return retTime + "";
        }
        retTime = retTime / 24;
        if(retTime < 30){
            return retTime + "";
        }
        long day = retTime;
        retTime = retTime / 30;
        if(retTime < 12){
            return day + "";
        }
        retTime = retTime / 12;
        return retTime + "";
    }
}
