package tiny.lib.billing.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5) with a key derived by PBKDF2 from the password and salt. Each plain text gets a
 * fixed header before encryption, checked on the way back; output is Base64. Null stays null.
 */
public class AESObfuscator {
	private static final String UTF8 = "UTF-8";
	private static final String KEYGEN_ALGORITHM = "PBKDF2WithHmacSHA1";
	private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
	private static final String HEADER = "tiny.billing.AESObfuscator-1|";
	private static final byte[] IV = {16, 74, 71, -80, 32, 101, -47, 72, 117, -14, 0, -29, 70, 65, -12, 74};

	private final Cipher encryptor;
	private final Cipher decryptor;

	public static class ValidationException extends Exception {
		public ValidationException(String message) {
			super(message);
		}
	}

	public AESObfuscator(byte[] salt, String password) {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance(KEYGEN_ALGORITHM);
			// PBKDF2 with 1024 iterations and a 256-bit output, giving a 32-byte AES key.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1024, 256);
			SecretKey secret = new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
			encryptor = Cipher.getInstance(CIPHER_ALGORITHM);
			encryptor.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(IV));
			decryptor = Cipher.getInstance(CIPHER_ALGORITHM);
			decryptor.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(IV));
		} catch (GeneralSecurityException e) {
			// Reached when the platform lacks PBKDF2WithHmacSHA1 or AES/CBC/PKCS5Padding, or
			// refuses the key.
			throw new RuntimeException("Invalid environment", e);
		}
	}

	public synchronized String obfuscate(String original) {
		if (original == null) return null;
		try {
			return Base64.encodeToString(encryptor.doFinal((HEADER + original).getBytes(UTF8)), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new RuntimeException("Invalid environment", e);
		}
	}

	public synchronized String unobfuscate(String obfuscated) throws ValidationException {
		if (obfuscated == null) return null;
		String result;
		try {
			result = new String(decryptor.doFinal(Base64.decode(obfuscated, Base64.DEFAULT)), UTF8);
		} catch (Exception e) {
			// A wrong key, broken Base64 or bad padding all surface as ValidationException, with
			// the input appended.
			throw new ValidationException(e.getMessage() + ": " + obfuscated);
		}
		if (!result.startsWith(HEADER)) {
			throw new ValidationException("Header not found: " + obfuscated);
		}
		// E.g. a decrypted HEADER + "abc" returns "abc".
		return result.substring(HEADER.length());
	}
}
