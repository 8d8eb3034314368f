/*
 * Wraps a message whose first element carries a UTF-8 JSON object with cmd and msg. The first
 * constructor parses one received from the service. The second builds one to send.
 */
package com.sylatia.android_10000care.bean;

import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message whose data the app defines: a JSON object {"cmd": Constant.IMCMD_*, "msg": text}, as the
 * live rooms send. Its summary is the text.
 */
public class CustomMessage extends Message {
    private int cmd;
    private String msg = "";

    public CustomMessage(TIMMessage message) {
        this.message = message;
        try {
            // Only element 0 is read. optInt and optString yield 0 and "" when a key is missing,
            // so partial JSON still parses.
            JSONObject json = new JSONObject(new String(((TIMCustomElem) message.getElement(0)).getData(), "UTF-8"));
            cmd = json.optInt("cmd");
            msg = json.optString("msg");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            // Bytes that do not form a JSON object leave cmd at 0 and the summary as this
            // placeholder.
            msg = "[自定义消息]";
        }
    }

    public CustomMessage(int cmd, String msg) {
        this.cmd = cmd;
        this.msg = msg;
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        try {
            // For example, cmd 3 and msg "hi" give the bytes of {"cmd":3,"msg":"hi"} as one custom
            // element.
            elem.setData(new JSONObject().put("cmd", cmd).put("msg", msg).toString().getBytes("UTF-8"));
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        message.addElement(elem);
    }

    public int getCmd() {
        return cmd;
    }

    @Override
    public String getSummary() {
        return msg;
    }
}
