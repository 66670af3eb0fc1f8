package com.cyvolix.bean;

/**
 * All market figures are held as strings; parse them before comparing or computing.
 */
public class CoinInfo {

    public String name;
    public String riseRate24;       //24小时涨幅
    public String vol24;            //币种的24小时交易总量
    public String amountPercent;    //买卖总量占比
    public String open;             //开盘价
    public String close;            //收盘价
    public String priceLast;        //最新价格
    public String ask;              //卖一价格
    public String bid;              //买一价格

}
