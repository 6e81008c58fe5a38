package app.zalletix.a15843.model.event;

public class AddressSelectedEvent {
	private String address;
	private String cityCode;
	private double latitude;
	private double longitude;

	public String getAddress() {
		return address;
	}

	public String getCityCode() {
		return cityCode;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
