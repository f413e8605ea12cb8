/*
 * Holds the chat WebSocket endpoints. BASE_API_URL stays unset until assigned, and JWSManaget
 * reads it once when that class loads.
 */
package com.dranobex.shop.chat;

public class SocketConstant {
    public static String BASE_API_URL;
    public static final String API_BASE_URL_PROD = "wss://chat.app.example/ws";
    public static final String API_BASE_URL_DV = "ws://chatdev.app.example/ws";

}
