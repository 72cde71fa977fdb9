/*
 * Holds the server endpoints and list colours as constants; most URLs are DOMAIN followed by a
 * path.
 */
package com.ixlatix.common;

public class DefinitionURL {
	public static final String DOMAIN = "http://192.168.0.25";
	public static final String PORT1 = "";
	public static final String PORT_TEST = "80";
	public static final String PORT2 = "";
	public static final String PORT3 = "";

	/**
	 * These are compile-time constants, so classes that use them hold the joined value; after
	 * DOMAIN changes, those classes must be rebuilt too.
	 */
	public static final String MODIFY_FARM = DOMAIN + "/IxlatixSG/ModifyFarm"; 								//서버로 전송
	public static final String SETTING_RELAY = DOMAIN + "/IxlatixSG/SettingRelay"; 							//서버로 전송
	public static final String GET_RELAY_STATE = DOMAIN + "/IxlatixSG/RelayState";
	public static final String FARM_LIST = DOMAIN + "/IxlatixSG/FarmList";
	public static final String FARM = DOMAIN + "/IxlatixSG/FarmFamily";
	
	/**
	 * APP_VER and SEND_RELAY_CONTROL carry their own host and do not follow DOMAIN.
	 */
	public static final String APP_VER = "http://xxx.co.kr/app_ver/?app=appname";
	public static final String SEND_RELAY_ORDER = DOMAIN + "/farmOrgan/FarmRelay/mobile/FarmRelayState";
	public static final String SEND_RELAY_CONTROL = "http://app.agri-service.example" + "/relay_control_timer.jsp";
	/**
	 * Same URL as SEND_RELAY_ORDER, so either name reaches one endpoint.
	 */
	public static final String RELAY_STATE = DOMAIN + "/farmOrgan/FarmRelay/mobile/FarmRelayState";
	
	public static final String FARM_ENV_SENSOR_LIST = DOMAIN + "/farmOrgan/farmFacility/mobile/getFarmEnvSensorList";
	
	public static final String FARM_FAMILY_LIST = DOMAIN + "/farmOrgan/farmFamily/mobile/list";
	public static final String FARM_FAMILY_WRITE = DOMAIN + "/farmOrgan/farmFamily/mobile/writeProc";
	public static final String FARM_FAMILY_UPDATE = DOMAIN + "/farmOrgan/farmFamily/mobile/updateProc";
	public static final String FARM_FAMILY_DELETE = DOMAIN + "/farmOrgan/farmFamily/mobile/deleteProc";
	
	
	/**
	 * Colour strings in #RRGGBB form, as accepted by android.graphics.Color.parseColor.
	 */
	public static final String LISTVIEW_LOW_COLOR1	= "#cfd5ea";	//ListView 색깔
	public static final String LISTVIEW_LOW_COLOR2	= "#e9ebf5";	//ListView 색깔
}
