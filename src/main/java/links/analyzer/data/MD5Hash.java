package links.analyzer.data;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * Computes MD5 hashes.
 * 
 */
public final class MD5Hash {

/**
 * Computes MD5 hash of the text.
 * 
 * @param text	text to hash (as UTF-8 bytes)
 * @return		hash as 32 lowercase hexadecimal characters
 */
	public static String MD5(String text) {
		try {
			// HexFormat writes two digits per byte, so leading zeros stay and the result is always
			// 32 characters.
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException exc) {
			throw new IllegalStateException(exc);
		}
	}
}
