/*
 * Carries one coach ticket order between screens as a Serializable intent extra, and renders its
 * fields as the text that BusTickets_Home_Activity shows. Callers fill it through the setters.
 * Apart from the title, the fields are read only by describe, which joins them into labelled
 * lines.
 */
package com.telleza.wxjm.busticket;

import com.telleza.wxjm.busticket.data.BusTicketEntity;

import java.io.Serializable;

/**
 * A coach ticket order as handed to BusTickets_Home_Activity.
 */
public class SubmitOrderModel implements Serializable {
	private String departdate;
	private String departtime;
	private String beginstation;
	private String endstation;
	private String fullprice;
	private String schedulecode;
	private String ordersn;
	private String routename;
	private String ticketnum;
	/**
	 * This is an enum of BusTicketEntity, and enums serialize by name, so the status survives
	 * being passed through an intent.
	 */
	private BusTicketEntity.TicketStatus status;
	private String verificationCode;
	private String orderno;
	private String busNumber;
	private String doorNumber;
	private String seatNumber;
	private String routeNumber;
	private String ordertitle;

	public void setDepartdate(String departdate) { this.departdate = departdate; }
	public void setDeparttime(String departtime) { this.departtime = departtime; }
	public void setBeginstation(String beginstation) { this.beginstation = beginstation; }
	public void setEndstation(String endstation) { this.endstation = endstation; }
	public void setFullprice(String fullprice) { this.fullprice = fullprice; }
	public void setSchedulecode(String schedulecode) { this.schedulecode = schedulecode; }
	public void setOrdersn(String ordersn) { this.ordersn = ordersn; }
	public void setRoutename(String routename) { this.routename = routename; }
	public void setTicketnum(String ticketnum) { this.ticketnum = ticketnum; }
	public void setStatus(BusTicketEntity.TicketStatus status) { this.status = status; }
	public void setVerificationCode(String verificationCode) { this.verificationCode = verificationCode; }
	public void setOrderno(String orderno) { this.orderno = orderno; }
	public void setBusNumber(String busNumber) { this.busNumber = busNumber; }
	public void setDoorNumber(String doorNumber) { this.doorNumber = doorNumber; }
	public void setSeatNumber(String seatNumber) { this.seatNumber = seatNumber; }
	public void setRouteNumber(String routeNumber) { this.routeNumber = routeNumber; }
	public void setOrdertitle(String ordertitle) { this.ordertitle = ordertitle; }

	/** Lines shown on the order screen. */
	public String describe() {
		return "线路：" + routename + "（" + routeNumber + "）\n"
				+ "出发：" + beginstation + " → " + endstation + "\n"
				+ "发车：" + departdate + " " + departtime + "  班次：" + busNumber + "\n"
				+ "检票口：" + doorNumber + "  座位：" + seatNumber + "\n"
				+ "票数：" + ticketnum + "  票价：" + fullprice + "元\n"
				+ "订单号：" + ordersn + " / " + orderno + "\n"
				+ "取票码：" + verificationCode + "\n"
				+ "状态：" + (status == null ? "" : status.getLabel());
	}

	public String getOrdertitle() { return ordertitle; }
}
