package com.jallevo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's statistics server, which can't be had. On 127.0.0.1 it serves made-up
 * draws read from a csv file (id,date,five numbers,joker): GET /draws?after=ID; it keeps the user
 * columns (POST /columns) and requests (POST /request) sent to it.
 * Run: java -cp target/classes com.jallevo.stubs.DrawServer [stubs/draws.csv] [port]
 */
public class DrawServer {
	private final TreeMap<Integer, String[]> draws = new TreeMap<Integer, String[]>();
	public final List<String> columns = new CopyOnWriteArrayList<String>(), requests = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	public DrawServer(String csvPath, int port) throws IOException {
		for (String line : Files.readAllLines(Paths.get(csvPath)))
			if (!line.trim().isEmpty())
				addDraw(line);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Adds a draw given as a csv line: id,date,n1,n2,n3,n4,n5,joker. */
	public synchronized void addDraw(String line) {
		String[] fields = line.trim().split(",");
		draws.put(Integer.valueOf(fields[0]), fields);
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath(), answer;
		if (path.equals("/draws")) {
			StringBuilder json = new StringBuilder();
			int after = Integer.parseInt(exchange.getRequestURI().getQuery().replaceAll(".*after=(-?\\d+).*", "$1"));
			for (String[] d : draws.tailMap(after, false).values())
				json.append(json.length() > 0 ? "," : "").append(String.format("{\"draw_id\":%s,\"draw_date\":\"%s\",\"numbers\":[%s,%s,%s,%s,%s],\"jokers\":[%s]}", (Object[]) d));
			answer = "{\"JsonRespDrawData\":[" + json + "]}";
		} else if (path.equals("/columns") || path.equals("/request")) {
			String body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
			(path.equals("/columns") ? columns : requests).add(body);
			answer = path.equals("/columns") ? "{\"columns\":" + columns.size() + "}" : "{\"received\":true}";
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		DrawServer server = new DrawServer(args.length > 0 ? args[0] : "stubs/draws.csv", args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println(server.address());
	}
}
