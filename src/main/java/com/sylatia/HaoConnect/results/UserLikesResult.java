/*
 * Reads one like record, with its userID, likesType and targetID, by handing a fixed key per
 * getter to the inherited find; results are untyped Objects and this class keeps no fields.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class UserLikesResult extends HaoResult{
	   
    public Object findId(){
    	
        return find("id");
    }
    
    /**
     * 查找
     */
    public Object findStatus(){
        return find("status");
    }
    
    public Object findUserID(){
        return find("userID");
    }
    
    public Object findLikesType(){
        return find("likesType");
    }
    
    public Object findTargetID(){
        return find("targetID");
    }
    
    public Object findCreateTime(){
        return find("createTime");
    }
    
    public Object findModifyTime(){
        return find("modifyTime");
    }
}
