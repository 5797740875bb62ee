package com.telleza.wxjm.busticket.data;

/**
 * Coach ticket data; TicketStatus is indexed by the order's numeric state (0..4).
 */
public class BusTicketEntity {

	public enum TicketStatus {
		WAIT_PAY("待支付"), PAYING("已支付"), PAID("已支付"), TAKEN("已取票"), REFUNDED("已退票");

		private final String label;

		TicketStatus(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}
	}
}
