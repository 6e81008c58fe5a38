/*
 * Carries a chosen address with its city code and coordinates, turning the coordinate strings into
 * numbers once, on creation.
 */
package app.zalletix.a15843.model.event;

public class AddressSelectedEvent {
	private String address;
	private String cityCode;
	private double latitude;
	private double longitude;

	/**
	 * Longitude comes before latitude here; a null string throws NullPointerException, and
	 * non-numeric text throws NumberFormatException.
	 */
	public AddressSelectedEvent(String address, String cityCode, String longitude, String latitude) {
		this.address = address;
		this.cityCode = cityCode;
		this.longitude = Double.parseDouble(longitude);
		this.latitude = Double.parseDouble(latitude);
	}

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
