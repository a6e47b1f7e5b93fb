// Stand-in for the UC game SDK: what pay is asked for.
package cn.uc.gamesdk.info;

public class PaymentInfo {

	private String customInfo;
	private int serverId, amount;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		return "amount " + amount + ", server " + serverId + ", custom info " + customInfo;
	}
}
