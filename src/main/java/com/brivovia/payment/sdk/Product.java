/*
 * Holds one payment product: the constructor sets four final strings once and the getters return
 * them, with no parsing, checks or null handling.
 */
package com.brivovia.payment.sdk;

/**
 * A product the payment service sells, as GetProductList returns it.
 */
public class Product {

	private final String id;
	private final String name;
	/**
	 * Price stays the string it was given; nothing here parses it or relates it to currencyId.
	 */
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
}
