// Stand-in for Google Analytics for Android, which no registry here serves: it builds real hits and logs them; nothing leaves the machine.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Each setter puts its value, under its Measurement Protocol name, into the hit that build() gives.
 */
public class HitBuilders
{
	public static class HitBuilder<T extends HitBuilder<T>>
	{
		private final Map<String, String> hit = new HashMap<>();

		HitBuilder(String type)
		{
			hit.put("t", type);
		}

		/**
		 * Names go in bare here, such as "ec" or "t", while the library's builders store them with
		 * a leading ampersand, as in "&ec"; set is also package-private here but public in the
		 * library.
		 */
		T set(String name, Object value)
		{
			hit.put(name, String.valueOf(value));
			return (T) this;
		}

		public Map<String, String> build()
		{
			return new HashMap<>(hit);
		}
	}

	public static class AppViewBuilder extends HitBuilder<AppViewBuilder>
	{
		private static final String[][] CAMPAIGN_PARAMS = {{"utm_source", "cs"}, {"utm_medium", "cm"},
			{"utm_campaign", "cn"}, {"utm_term", "ck"}, {"utm_content", "cc"}, {"gclid", "gclid"}};

		public AppViewBuilder()
		{
			super("screenview");
		}

		/**
		 * Reads the utm_ parameters of a url or of a bare query string.
		 */
		public AppViewBuilder setCampaignParamsFromUrl(String url)
		{
			String query = url.substring(url.indexOf('?') + 1);
			for (String pair : query.split("&")) {
				String[] nameValue = pair.split("=", 2);
				for (String[] param : CAMPAIGN_PARAMS) {
					if (nameValue.length == 2 && param[0].equals(nameValue[0])) {
						set(param[1], android.net.Uri.decode(nameValue[1]));
					}
				}
			}
			return this;
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder>
	{
		public EventBuilder()
		{
			super("event");
		}

		public EventBuilder setCategory(String category)
		{
			return set("ec", category);
		}

		public EventBuilder setAction(String action)
		{
			return set("ea", action);
		}

		public EventBuilder setLabel(String label)
		{
			return set("el", label);
		}

		public EventBuilder setValue(long value)
		{
			return set("ev", value);
		}
	}

	public static class TransactionBuilder extends HitBuilder<TransactionBuilder>
	{
		public TransactionBuilder()
		{
			super("transaction");
		}

		public TransactionBuilder setTransactionId(String transactionId)
		{
			return set("ti", transactionId);
		}

		public TransactionBuilder setAffiliation(String affiliation)
		{
			return set("ta", affiliation);
		}

		public TransactionBuilder setRevenue(double revenue)
		{
			return set("tr", revenue);
		}

		public TransactionBuilder setTax(double tax)
		{
			return set("tt", tax);
		}

		public TransactionBuilder setShipping(double shipping)
		{
			return set("ts", shipping);
		}

		public TransactionBuilder setCurrencyCode(String currencyCode)
		{
			return set("cu", currencyCode);
		}
	}

	public static class ItemBuilder extends HitBuilder<ItemBuilder>
	{
		public ItemBuilder()
		{
			super("item");
		}

		public ItemBuilder setTransactionId(String transactionId)
		{
			return set("ti", transactionId);
		}

		public ItemBuilder setName(String name)
		{
			return set("in", name);
		}

		public ItemBuilder setSku(String sku)
		{
			return set("ic", sku);
		}

		public ItemBuilder setPrice(double price)
		{
			return set("ip", price);
		}

		public ItemBuilder setQuantity(long quantity)
		{
			return set("iq", quantity);
		}

		public ItemBuilder setCategory(String category)
		{
			return set("iv", category);
		}

		public ItemBuilder setCurrencyCode(String currencyCode)
		{
			return set("cu", currencyCode);
		}
	}

	public static class TimingBuilder extends HitBuilder<TimingBuilder>
	{
		public TimingBuilder()
		{
			super("timing");
		}

		public TimingBuilder setCategory(String category)
		{
			return set("utc", category);
		}

		public TimingBuilder setValue(long value)
		{
			return set("utt", value);
		}

		public TimingBuilder setVariable(String variable)
		{
			return set("utv", variable);
		}

		public TimingBuilder setLabel(String label)
		{
			return set("utl", label);
		}
	}
}
