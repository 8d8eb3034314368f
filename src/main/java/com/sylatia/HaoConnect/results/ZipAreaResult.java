/*
 * Reads an area record: its name, its parent and three further area fields. Each getter passes a
 * fixed key to the inherited find and returns an untyped Object.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class ZipAreaResult extends HaoResult{
	   
    public Object findId(){
    	
        return find("id");
    }
    
    public Object findAreaName(){
        return find("areaName");
    }
    
    public Object findAreaParent(){
        return find("areaParent");
    }
    
    public Object findAreaMain(){
        return find("areaMain");
    }
    
    public Object findAreaSecond(){
        return find("areaSecond");
    }
    
    public Object findAreaThird(){
        return find("areaThird");
    }
}
