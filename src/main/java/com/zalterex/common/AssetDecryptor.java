/*
 * Decrypts an AES-encrypted stream into an output stream, deriving the key from the SHA-1 hash of
 * a fixed prefix joined to the given password.
 */
package com.zalterex.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AssetDecryptor {
	
	public static void decrypt(InputStream in,OutputStream out, String password) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		byte[] data= ("t784"+password).getBytes("UTF-8");
		// SHA-1 yields 20 bytes; keeping the first 16 gives a 128-bit AES key.
		byte[] keybytes=Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(data),16);
		SecretKeySpec key = new SecretKeySpec(keybytes,"AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, key);
		CipherInputStream cin = new CipherInputStream(in, cipher);
		byte[] buff = new byte[8];
		int count= 0;
		while((count=cin.read(buff))!=-1) {
			out.write(buff,0,count);
		}
		// Both streams are finished here: out is flushed and closed, and closing cin also closes
		// in.
		out.flush();
		out.close();
		cin.close();
	}
	
}
