/*
 * Maps the fields of one welfare record to getters; each passes its key to the inherited find and
 * returns the result as an Object for the caller to cast.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class WelfareResult  extends HaoResult{
	   
    public Object findId(){
        return find("id");
    }
    
    public Object findUserID(){
        return find("userID");
    }
    
    public Object findWelfareName(){
        return find("welfareName");
    }
    
    /**
     * 查找
     */
    public Object findStatus(){
        return find("status");
    }
    

    /**
     * 查找  创建时间
     */
    public Object findCreateTime(){
        return find("createTime");
    }

    /**
     * 查找  修改时间
     */
    public Object findModifyTime(){
        return find("modifyTime");
    }
}
