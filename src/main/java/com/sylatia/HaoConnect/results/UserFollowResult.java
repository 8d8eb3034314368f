/*
 * Exposes a follow relation, from userID to targetUserID, through one-line getters that each hand
 * a fixed key to the inherited find and return its result as an Object.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class UserFollowResult extends HaoResult{
	   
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
    
    /**
     * Returned as is; this class gives the state no meaning or range.
     */
    public Object findUserFollowingState(){
        return find("userFollowingState");
    }
    
    public Object findTargetUserID(){
        return find("targetUserID");
    }
    
    public Object findVolunteerLocal(){
        return find("volunteerLocal");
    }
    
    public Object findCreateTime(){
        return find("createTime");
    }
    
    public Object findModifyTime(){
        return find("modifyTime");
    }
}
