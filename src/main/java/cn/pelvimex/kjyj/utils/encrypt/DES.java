/*
 * encryptDES turns a string into DES/ECB ciphertext encoded with the package's Base64, and
 * decryptDES reverses it. Both use the fixed class key. Any failure, including null input, a wrong
 * key or damaged text, is swallowed and reported as a null return.
 */
package cn.pelvimex.kjyj.utils.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES {

	private static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };
	private static String PASSWORD_CRYPT_KEY = "KEY_HERE";

	/**
	 * 使用 默认key 加密
	 * 
	 */
	public static String encryptDES(String encryptString) {
		byte[] encryptedData = null;
		try {
			// The key bytes and the plaintext bytes both come from the platform default charset,
			// so both ends need the same charset for a round trip to match.
			SecretKeySpec key = new SecretKeySpec(PASSWORD_CRYPT_KEY.getBytes(),
					"DES");
			// With ECB and PKCS5 padding, the output is the input length rounded up to the next
			// multiple of 8. For example, 5 bytes become 8 and 8 bytes become 16.
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

			cipher.init(Cipher.ENCRYPT_MODE, key);
			encryptedData = cipher.doFinal(encryptString.getBytes());
		} catch (Exception e) {
		}
		// Null here means the try block failed, and a null argument ends up here too because
		// getBytes throws inside the try.
		return encryptedData == null ? null : Base64.encode(encryptedData);
	}

	/**
	 * 使用 默认key 解密
	 * 
	 */
	public static String decryptDES(String decryptString) {
		byte[] decryptedData = null;
		try {
			SecretKeySpec key = new SecretKeySpec(PASSWORD_CRYPT_KEY.getBytes(), "DES");
			new Base64();
			// Input that is not valid Base64, or whose decoded length is not a multiple of 8,
			// fails here or in doFinal and yields null.
			byte[] byteMi = Base64.decode(decryptString);
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);

			decryptedData = cipher.doFinal(byteMi);
		} catch (Exception e) {
		}
		// Decoded with the platform default charset, to match encryptDES.
		return decryptedData == null ? null : new String(decryptedData);
	}

}
