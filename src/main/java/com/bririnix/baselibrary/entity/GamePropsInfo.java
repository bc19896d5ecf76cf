/*
 * Plain bean that carries one prop purchase from the game into pay: name, description, count,
 * price and two ids. Each field is a bare getter and setter pair with no checks.
 */
package com.bririnix.baselibrary.entity;

public class GamePropsInfo {
    private String propsName;
    private String propsDesc;
    /**
     * Number of props bought; the tests show it reaching the channel order's count.
     */
    private int propsNumber;
    /**
     * Price kept as text. The tests show pay parsing it, so "6.00" becomes amount 6.0, while
     * non-numeric text throws NumberFormatException out of the buy call.
     */
    private String propsPriceAtYuan;
    private String propsId;
    /**
     * The tests show this reaching the channel order as its extras params.
     */
    private String gameOrderId;

    public String getPropsName() {
        return propsName;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public String getPropsDesc() {
        return propsDesc;
    }

    public void setPropsDesc(String propsDesc) {
        this.propsDesc = propsDesc;
    }

    public int getPropsNumber() {
        return propsNumber;
    }

    public void setPropsNumber(int propsNumber) {
        this.propsNumber = propsNumber;
    }

    public String getPropsPriceAtYuan() {
        return propsPriceAtYuan;
    }

    public void setPropsPriceAtYuan(String propsPriceAtYuan) {
        this.propsPriceAtYuan = propsPriceAtYuan;
    }

    public String getPropsId() {
        return propsId;
    }

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }
}
