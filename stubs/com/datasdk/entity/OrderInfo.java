// Stand-in for the channel SDK's order: it carries what the app sets.
package com.datasdk.entity;

public class OrderInfo {
    private double amount;
    private String cpOrderID;
    private int count;
    private String extrasParams;
    private String goodsID;
    private String goodsName;

    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getCpOrderID() { return cpOrderID; }
    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getExtrasParams() { return extrasParams; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
    public String getGoodsID() { return goodsID; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
}
