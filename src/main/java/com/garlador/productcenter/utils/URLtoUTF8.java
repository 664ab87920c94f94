/*
 * Percent-encodes file names and decodes them again. toUtf8String keeps ASCII characters other
 * than space, CR and LF, and writes every other character as %XX for each of its UTF-8 bytes.
 * unescape turns %XX back into bytes and '+' into a space, then rebuilds multi-byte UTF-8
 * sequences into characters.
 */
package com.garlador.productcenter.utils;

public class URLtoUTF8 {
	//获得UTF-8编码的文件名
	public static String toUtf8String(String s) {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < s.length(); i++) {
	char c = s.charAt(i);
	if (c >= 0 && c <= 127 && c != ' ' && c != '\r' && c != '\n') {
	sb.append(c);
	} else {
	byte[] b;
	try {
	b = String.valueOf(c).getBytes("utf-8");
	} catch (Exception ex) {
	System.out.println(ex);
	b = new byte[0];
	}
	for (int j = 0; j < b.length; j++) {
	int k = b[j];
	// Java bytes are signed, so 256 is added to negative ones. Values below 16 get a leading zero:
	// 10 becomes "%0A" and 'é' becomes "%C3%A9".
	if (k < 0)
	k += 256;
	sb.append("%" + (k < 16 ? "0" : "") + Integer.toHexString(k).toUpperCase());
	}
	}
	}
	
	return sb.toString();
	}
	//将文件名的UTF-8转义字符还原为中文
	public static String unescape(String s)
	{
	StringBuffer sbuf = new StringBuffer();
	int l = s.length();
	int ch = -1;
	int sumb = 0;
	for (int i = 0, more = -1; i < l; i++) {
	/* 获取下一个字节*/
	switch (ch = s.charAt(i)) {
	case '%':
	// Two hex digits must follow each '%', or charAt throws at the end of the string.
	ch = s.charAt(++i);
	int hb = (Character.isDigit((char) ch)  ? ch - '0'
	: 10 + Character.toLowerCase((char) ch) - 'a') & 0xF;
	ch = s.charAt(++i);
	int lb = (Character.isDigit((char) ch)  ? ch - '0'
	: 10 + Character.toLowerCase((char) ch) - 'a') & 0xF;
	ch = (hb << 4)  | lb;
	break;
	case '+':
	ch = ' ';
	break;
	}
	/* 将UTF-8字节转换为Unicode*/
	if ((ch & 0xC0) == 0x80) {
	/* 如果高两位是10(组的中间字节)*/
	sumb = (sumb << 6) | (ch & 0x3F);
	// Each continuation byte adds 6 bits. Example: "%C3%A9": C3 sets sumb = 3 and more = 1, then
	// A9 gives (3<<6)|0x29 = 0xE9, which is 'é'. Because more starts at -1, a stray continuation
	// byte produces no output.
	if (--more == 0) {
	if (Character.isValidCodePoint(sumb))
	sbuf.appendCodePoint(sumb);
	else
	sbuf.append((char) sumb);
	}
	} else if ((ch & 0x80) == 0x00) {
	/* 最高位为0,单字节字符*/
	sbuf.append((char) ch);
	} else if ((ch & 0xE0) == 0xC0) {
	/* 如果是110当中的字节 (1 of 2)*/
	/* 之后,至少还有1个字节*/
	sumb = ch & 0x1F;
	more = 1;
	} else if ((ch & 0xF0) == 0xE0) {
	/* 如果是1110当中的字节(2 of 3)*/
	/* 之后即将有2个字节*/
	sumb = ch & 0x0F;
	more = 2;
	} else if ((ch & 0xF8) == 0xF0) {
	/* 如果是字节11110*/
	/* 之后即将有3个字节 (for 3 of 4)*/
	sumb = ch & 0x07;
	more = 3;
	} else if ((ch & 0xFC) == 0xF8) {
	/* 如果是字节111110*/
	/* 之后即将有4个字节 (for 4 of 5)*/
	sumb = ch & 0x03;
	more = 4;
	} else {
	/*如果是字节1111110*/
	/* 之后即将有5个字节 (for 5 of 6)*/
	sumb = ch & 0x01;
	more = 5;
	}
	}
	return sbuf.toString();
	}
}
