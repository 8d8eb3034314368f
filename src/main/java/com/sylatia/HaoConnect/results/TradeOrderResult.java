/*
 * Gives named access to a trade order record: each method passes one fixed field key to the
 * inherited find and returns the result as a plain Object, so callers cast it themselves.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class TradeOrderResult extends HaoResult{
	   
    /**
     * Each key string is passed exactly as written, e.g. "userID" with a capital ID, so editing a
     * key changes which field is read.
     */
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
    
    public Object findTradeStatus(){
        return find("tradeStatus");
    }
    
    public Object findTradeType(){
        return find("tradeType");
    }
    
    public Object findTradeNo(){
        return find("tradeNo");
    }
    
    public Object findSource(){
        return find("source");
    }
    
    public Object findPaymentMethod(){
        return find("paymentMethod");
    }
    
    public Object findAmount(){
        return find("amount");
    }
    
    public Object findCreateTime(){
        return find("createTime");
    }
    
    public Object findModifyTime(){
        return find("modifyTime");
    }
}
