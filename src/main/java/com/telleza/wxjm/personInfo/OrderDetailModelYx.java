/*
 * Field-only holder for an order detail: card codes, status, timestamp and amount, all kept as
 * strings.
 */
package com.telleza.wxjm.personInfo;

public class OrderDetailModelYx {
	public String res_code;
	public String customer_code;
	public String status;
	public String dateline;
	public String money;
}
