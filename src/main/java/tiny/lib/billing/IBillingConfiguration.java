package tiny.lib.billing;

public interface IBillingConfiguration {
	/**
	 * The public key for the application's developer account.
	 */
	String getPublicKey();
	/**
	 * Salt used for obfuscating data.
	 */
	byte[] getSalt();
}
