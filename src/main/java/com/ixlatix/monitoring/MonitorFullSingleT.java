package com.ixlatix.monitoring;

/**
 * 카메라 한 채널 전체화면 (MonitoringT 의 길게 누르기: channel, screenDivide).
 * MonitorFullSingleA 와 같고, 뒤로 가면 같은 두 값으로 MonitoringT 에 돌아간다.
 */
public class MonitorFullSingleT extends MonitorFullSingleA {
    @Override
    protected Class<?> monitoringScreen() {
        return MonitoringT.class;
    }
}
