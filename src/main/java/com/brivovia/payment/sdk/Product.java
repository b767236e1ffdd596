package com.brivovia.payment.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product the payment service sells, as GetProductList returns it.
 */
public class Product implements Parcelable {

	private final String id;
	private final String name;
	private final String price;
	private final String currencyId;

	public Product(String id, String name, String price, String currencyId) {
		this.id = id;
		this.name = name;
		this.price = price;
		this.currencyId = currencyId;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(price);
		dest.writeString(currencyId);
	}

	public static final Creator<Product> CREATOR = new Creator<Product>() {
		@Override
		public Product createFromParcel(Parcel in) {
			return new Product(in.readString(), in.readString(), in.readString(), in.readString());
		}

		@Override
		public Product[] newArray(int size) {
			return new Product[size];
		}
	};
}
