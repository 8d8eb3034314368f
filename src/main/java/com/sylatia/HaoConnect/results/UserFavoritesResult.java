/*
 * Reads the fields of one favorites record: each method hands a fixed key to the inherited find
 * and returns the result as an Object, and the class holds no state of its own.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class UserFavoritesResult extends HaoResult{
	   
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
    
    public Object findFavoritesType(){
        return find("favoritesType");
    }
    
    public Object findTargetID(){
        return find("targetID");
    }
    
    /**
     * The detail comes back untyped like every other field, so callers must know its shape before
     * casting.
     */
    public Object findFavoritesDetail(){
        return find("favoritesDetail");
    }
    
    public Object findCreateTime(){
        return find("createTime");
    }
    
    public Object findModifyTime(){
        return find("modifyTime");
    }
}
