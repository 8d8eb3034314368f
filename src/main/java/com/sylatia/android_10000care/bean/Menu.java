/*
 * Holds a menu entry's id, title and three icon resources. setId looks up a registered Menu for
 * that id through MenuHelper. Once one is found, the title and icon getters read from it instead
 * of from this object's own fields, so setters still store values but those values are not
 * returned.
 */
package com.sylatia.android_10000care.bean;

import com.sylatia.android_10000care.helper.MenuHelper;

public class Menu {

    /**
     * Null until setId finds a registered menu. A later setId whose lookup returns null keeps the
     * earlier delegate, and getId never delegates.
     */
    private Menu instance;

    private int id;
    private String title;
    private int icNormalRes;
    private int icActiveRes;
    private int icInactiveRes;

    public Menu() {

    }

    /**
     * The constructor does no lookup, so only setId can turn on delegation.
     */
    public Menu(int id, String title, int icNormalRes, int icActiveRes, int icInactiveRes) {
        this.id = id;
        this.title = title;
        this.icNormalRes = icNormalRes;
        this.icActiveRes = icActiveRes;
        this.icInactiveRes = icInactiveRes;
    }

    public int getIcNormalRes() {
        // Reads the delegate's field directly, one level only, while the other getters call the
        // delegate's getter and follow any further chain.
        return instance != null ? instance.icNormalRes : icNormalRes;
    }

    public void setIcNormalRes(int icNormalRes) {
        this.icNormalRes = icNormalRes;
    }

    public int getIcActiveRes() {
        return instance != null ? instance.getIcActiveRes() : icActiveRes;
    }

    public void setIcActiveRes(int icActiveRes) {
        this.icActiveRes = icActiveRes;
    }

    public int getIcInactiveRes() {
        return instance != null ? instance.getIcInactiveRes() : icInactiveRes;
    }

    public void setIcInactiveRes(int icInactiveRes) {
        this.icInactiveRes = icInactiveRes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;

        // Take the registered menu's values for this id, if there is one
        Menu menu = MenuHelper.getMenuById(id);
        if (menu != null) {
            instance = menu;
        }
    }

    public String getTitle() {
        return instance != null ? instance.getTitle() : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
