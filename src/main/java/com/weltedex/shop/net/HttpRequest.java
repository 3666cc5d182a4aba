/*
 * Sends a multipart/form-data POST built by hand over HttpURLConnection. The two public post
 * overloads only normalise their input: one parses a query string into fields, the other chooses
 * the file field name. The private post then writes each text part, streams each file part from
 * disk, adds the closing boundary, and reads the whole reply into memory.
 */
package com.weltedex.shop.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * multipart/form-data POST for WebAccess: text fields first, then the files, and the reply body
 * as a UTF-8 string.
 */
public class HttpRequest {

	/**
	 * Multipart framing separates headers and parts with CRLF.
	 */
	private static final String LINE_END = "\r\n";

	/**
	 * Every file is sent under the field name key; parames is a query-style "a=1&b=2" list of
	 * text fields.
	 */
	public static String post(String actionUrl, String key, String parames, ArrayList<String> files)
			throws IOException {
		HashMap<String, String> fields = new HashMap<String, String>();
		if (parames != null) {
			// Pairs without '=' or with an empty name are dropped, and only the first '=' splits.
			// For example, "a=1&b=x=y&c" gives a=1 and b=x=y. Values are used as written, with no
			// URL decoding.
			for (String pair : parames.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					fields.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return post(actionUrl, fields, key, files);
	}

	/**
	 * The files go under the field name "file".
	 */
	public static String post(String actionUrl, HashMap<String, String> parames, ArrayList<String> files)
			throws IOException {
		return post(actionUrl, parames, "file", files);
	}

	private static String post(String actionUrl, Map<String, String> fields, String fileKey,
			ArrayList<String> files) throws IOException {
		// A random UUID as the boundary makes a clash with file bytes very unlikely.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = (HttpURLConnection) new URL(actionUrl).openConnection();
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		DataOutputStream out = null;
		try {
		// getOutputStream opens the connection, so every request property has to be set before
		// this line.
		out = new DataOutputStream(conn.getOutputStream());
		// HashMap iteration means the text fields go out in no fixed order.
		for (Map.Entry<String, String> field : fields.entrySet()) {
			out.write(("--" + boundary + LINE_END
					+ "Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + LINE_END
					+ LINE_END + field.getValue() + LINE_END).getBytes("UTF-8"));
		}
		if (files != null) {
			for (String path : files) {
				File file = new File(path);
				out.write(("--" + boundary + LINE_END
						+ "Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\"" + LINE_END
						+ "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
				// Each file stream is closed in finally even if copying fails; a missing path
				// throws FileNotFoundException out of post.
				InputStream in = new FileInputStream(file);
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				out.write(LINE_END.getBytes("UTF-8"));
			}
		}
		// The boundary followed by -- ends the body; without it the last part is not terminated.
		out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
		out.flush();
		// Closed before reading, so the body is complete before the reply is awaited.
		out.close();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// getInputStream throws IOException for an error status, so only a successful reply
			// body is returned.
			InputStream in = conn.getInputStream();
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			return body.toString("UTF-8");
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} finally {
				// disconnect runs even if closing the stream throws.
				conn.disconnect();
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
