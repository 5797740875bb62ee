/*
 * Plain data holder for one coach-ticket order as named string fields, with its passengers kept as
 * a list of the nested Contacts type. No field is computed or checked here, so each value is
 * exactly what the caller or parser stored.
 */
package com.telleza.wxjm.personInfo;

import java.util.List;

public class CoachorderDetailModel {
	
    public String id;
    public String netticketid;
    public String routecode;
    public String routename;
    public String schedulecode;
    public String vehiclelvl;
    public String vehicletype;
    public String beginstation;
    public String endstationcode;
    public String endstation;
    public String departdate;
    public String departtime;
    public String reachstationcode;
    public String seattype;
    public String waitingroom;
    public String verificationcode;
    public String ticketentrance;
    public String fullprice;
    public String orderno;
    public String state;
    public String dateline;
    public String order_sn;
    public String order_goods_id;
    public String uid;
    public String ticket_status;
    public String seatnum;
    public String seatno;    
	/**
	 * One entry for each passenger on the order. Each entry repeats order_sn and order_goods_id,
	 * which ties it back to this order.
	 */
	public List<Contacts> contacts;
   
	/**
	 * Non-static inner class, so every Contacts instance carries a hidden reference to an
	 * enclosing CoachorderDetailModel and cannot be created without one.
	 */
	public class Contacts {
	    
	    public String id;
	    public String mobile;
	    public String cardno;
	    public String seatno;
	    public String name;
	    public String order_sn;
	    public String order_goods_id;
	    public String dateline;	    
	}
	
}
