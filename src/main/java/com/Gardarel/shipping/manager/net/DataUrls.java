/*
 * Holds the mutable static base address of the web service.
 */
package com.Gardarel.shipping.manager.net;

/**
 * 服务地址
 *
 */
public class DataUrls {

    public static String WEB_ROOT = "http://shipping-service.example/webService";

}
