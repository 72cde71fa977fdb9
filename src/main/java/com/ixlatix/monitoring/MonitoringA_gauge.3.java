package com.ixlatix.monitoring;

import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.Sp;
import com.hikvision.netsdk.ExceptionCallBack;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_COMPRESSIONCFG_V30;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_DIGITAL_CHANNEL_STATE;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.PlaybackCallBack;
import com.hikvision.netsdk.RealPlayCallBack;
import java.util.ArrayList;

import org.MediaPlayer.PlayM4.Player;

/**
 * This activity logs into the recorder through HCNetSDK. It shows either one channel full screen
 * or a grid of channels, and a double tap switches between them.
 */
public class MonitoringA_gauge extends ActivityManagerAdd implements SurfaceHolder.Callback{

    private GestureDetector ges;
Sp sp=new Sp(this);
    View svl = null;

    private ArrayList<Integer> validChannel = new ArrayList<Integer>();
    private SurfaceView sv1 = null;

    private NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30 = null;

    private int m_iLogID = -1;
    private int m_iPlayID = -1;
    private int m_iPlaybackID = -1;
    private int m_iPort = -1;
    private boolean singlePlay;
    private boolean multiPlay;
    private int m_iStartChan = 0;
    private int m_iChanNum = 0;
    private int m_currentChan = 0;

    private boolean m_bNeedDecode;
    private long backKeyPressedTime;


    private static PlaySurfaceView playView[];



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The player port is restored before the base class restores the views.
        m_iPort = savedInstanceState.getInt("m_iPort");
        super.onRestoreInstanceState(savedInstanceState);
        Log.i("DemoActivity", "onRestoreInstanceState");
    }

    private boolean initeSdk(){
        if (!HCNetSDK.getInstance().NET_DVR_Init()) {
            Log.e("DemoActivity", "HCNetSDK init is failed!");
            return false;
        }
        HCNetSDK.getInstance().NET_DVR_SetLogToFile(3, "/mnt/sdcard/sdklog/", true);
        return true;
    }

    private boolean initeActivity(){
        findViews();
        sv1.getHolder().addCallback(this);
        setListeners();
        return true;
    }


    private void findViews() {
        sv1 = (SurfaceView) findViewById(R.id.sv1);

    }

    private void setListeners() {
        Log.d("dgsdg","asdfasdfa");
    }

    int mode;
    int posX1;
    int posX2;
    int posY1;
    int posY2;
    float oldDist;
    float newDist;

    /**
     * This needs at least two pointers. It is called only on ACTION_POINTER_DOWN and in pinch
     * mode.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    //단일 재생
    private void startSinglePreview(int m_iStartChan)
    {
        // playView is static, so it is shared by every instance of this activity. Each preview
        // mode replaces it.
        playView = new PlaySurfaceView[1];

        playView[0] = new PlaySurfaceView(this);
        playView[0].setParam(svl.getWidth(), svl.getHeight(), 1, 1);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        params.topMargin =0;
        params.leftMargin =0;
        addContentView(playView[0], params);
        playView[0].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("setOnClickListener",String.valueOf(playView.length));
            }
        });
        gestureDetector();

        playView[0].setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // Masking removes the pointer index, so second-finger down and up events match the
                // cases below.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        posX1 = (int) event.getX();
                        posY1 = (int) event.getY();
                        mode = 1;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = 0;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = 2;
                        // Both distances start equal, so the first move event does not zoom.
                        newDist = spacing(event);
                        oldDist = spacing(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == 1) {
                            posX2 = (int) event.getX();
                            posY2 = (int) event.getY();

                            // A drag past 20 px only moves the anchor point. No action is taken.
                            if(Math.abs(posX2 - posX1) > 20 || Math.abs(posY2 - posY1) > 20) {
                                posX1 = posX2;
                                posY1 = posY2;
                            }
                        } else if (mode == 2) {
                            newDist = spacing(event);
                            // Each 20 px change in finger spacing sends one zoom step and moves
                            // the baseline. For example, oldDist 100 and newDist 125 zooms in once
                            // and sets oldDist to 125.
                            if (newDist - oldDist > 20) {
                                oldDist = newDist;
                                PTZControl.PTZSelZoomIn(m_iPlayID);
                            } else if (oldDist - newDist > 20) {
                                oldDist = newDist;
                                PTZControl.PTZSelZoomOut(m_iPlayID);
                            }
                        }
                        break;

                }
                // The touch is reported as consumed only if the gesture detector handles it.
                return ges.onTouchEvent(event);
            }

        });

        // Live preview is refused while a playback handle is open.
        if (m_iPlaybackID >= 0) {
            Log.i("DemoActivity", "Please stop palyback first");
            return;
        }

        //이 콜백으로 데이터 받아옴
        RealPlayCallBack fRealDataCallBack = getRealPlayerCbf();
        if (fRealDataCallBack == null) {
            Log.e("DemoActivity", "fRealDataCallBack object is failed!");
            return;
        }

        Log.i("DemoActivity", "m_iStartChan:" +m_iStartChan);
        NET_DVR_PREVIEWINFO previewInfo = new NET_DVR_PREVIEWINFO();
        previewInfo.lChannel =m_iStartChan;
        // The stream type comes from preferences and defaults to 1. paramCfg reads the same key.
        previewInfo.dwStreamType = sp.getValue("stream",1); // substream 상태 확인
        previewInfo.bBlocked = 1;
        // A negative handle means failure and leaves m_iPlayID negative, so stopSinglePreview then
        // does nothing.
        m_iPlayID = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(m_iLogID, previewInfo, fRealDataCallBack);
        if (m_iPlayID < 0) {
            Log.e("DemoActivity", "NET_DVR_RealPlay is failed!Err:"+HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        }
        Log.i("DemoActivity", "NetSdk Play sucess ***********************3***************************");
    }


    private void startMultiPreview1(int multy)
    {
        // The grid has multy * multy cells, for example 9 for multy 3.
        playView = new PlaySurfaceView[multy * multy];


        Log.d("preview size ",svl.getWidth() +"   "+svl.getHeight());
        Log.d("playView.length",String.valueOf(playView.length));
        Log.d("validChannel",String.valueOf(validChannel.size()));

        for (int i = 0; i < playView.length; i++)
        {
            // The array was just reallocated, so every slot is null here and a new view is built
            // and added for each cell on every call.
            if (playView[i] == null) {

                playView[i] = new PlaySurfaceView(this);

                playView[i].setParam(svl.getWidth(), svl.getHeight(), multy, multy);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);

                // 서피스뷰 컨테이너

                final int finalI = i;

                Log.d("aassdd1",String.valueOf(singlePlay));
                Log.d("aassdd2",String.valueOf(multiPlay));

                playView[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //터치 이벤트인데 이벤트가 두개가 받혀서 일단은 이렇게 >>>>>>>그래도 터치 이벤트 두 개나옴
                        Log.d("iiiiiiii",String.valueOf(finalI));
                        Log.d("playView.length",String.valueOf(playView.length));
                        Log.d("validChannel",String.valueOf(validChannel.size()));
                        // Clicks are paired into double taps. A click more than 250 ms after the
                        // last recorded one only stores its time and returns. A click within 250
                        // ms acts, and the stored time is then reset to 0 so a third quick click
                        // starts a new pair.
                        if (System.currentTimeMillis() > backKeyPressedTime + 250) {
                            backKeyPressedTime = System.currentTimeMillis();
                            return;
                        }
                        if (System.currentTimeMillis() <= backKeyPressedTime + 250) {
                            backKeyPressedTime = 0;
                            Log.d("playViewOnclick ",String.valueOf(finalI));
                            // Switching views works only with more than one channel. From single
                            // view, a double tap returns to the grid with the same size. From the
                            // grid, only a cell that indexes a valid channel opens it full screen.
                            if(m_iChanNum>1)//채널 한개 이상일 때 터치로 만
                            {
                                if(multiPlay==false)
                                {
                                    stopSinglePreview();
                                    singlePlay=false;
                                    // In grid mode the current channel is 0, and paramCfg uses
                                    // this value as the channel to configure.
                                    m_currentChan=0;
                                    startMultiPreview1(multy);
                                    multiPlay=true;
                                }
                                else if(finalI<=validChannel.size()-1)
                                {

                                    stopMultiPreview1();
                                    multiPlay=false;
                                    startSinglePreview(validChannel.get(finalI));
                                    m_currentChan=validChannel.get(finalI);
                                    singlePlay=true;
                                }

                            }
                        }
                    }
                });

                if(multy==4)
                {
                    // The column is i % multy and the row is picked by index range. For example,
                    // with width 1080 and multy 3, cell 5 gets leftMargin 2 * 360 = 720 and
                    // topMargin height / 3. Cells in the first row keep topMargin 0. Rows are set
                    // only for multy 2, 3 and 4. Any other value places every cell on the top row.
                    params.leftMargin = i % multy * (svl.getWidth() / multy);

                    if(i>3&&i<8)
                    {
                        params.topMargin = (svl.getHeight() / multy);
                    }
                    else if(i>7&&i<12)
                    {
                        params.topMargin = (svl.getHeight() / multy)*2;
                    }
                    else if(i>11&&i<16)
                    {
                        params.topMargin = (svl.getHeight() / multy)*3;
                    }

                }
                else if(multy==3)
                {
                    params.leftMargin = i % multy * (svl.getWidth() / multy);

                    if(i>2&&i<6)
                    {
                        params.topMargin = (svl.getHeight() / multy);
                    }
                    else if(i>5&&i<9)
                    {
                        params.topMargin = (svl.getHeight() / multy)*2;
                    }

                }
                else if(multy==2)
                {
                    params.leftMargin = i % multy * (svl.getWidth() / multy);
                    if(i>1&&i<4)
                    {
                        params.topMargin = (svl.getHeight() / multy);
                    }

                }
                else
                {
                    params.leftMargin = i % multy * (svl.getWidth() / multy);
                }

                addContentView(playView[i], params);


                Log.d(i+"#####   ",String.valueOf(i % (multy*(i+1)) * (svl.getHeight() / multy)));

            }

            Log.d("playView.length",String.valueOf(playView.length));

            // Only cells 0 to 8 ever get a preview. Cell i shows validChannel.get(i) only when the
            // list has more than i entries, so in a 4x4 grid cells 9 to 15 stay blank.
            if(i==0)
            {
                if(validChannel.size()>0)
                {
                    playView[0].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==1)
            {
                if(validChannel.size()>1)
                {
                    playView[1].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==2)
            {
                if(validChannel.size()>2)
                {
                    playView[2].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==3)
            {
                if(validChannel.size()>3)
                {
                    playView[3].startPreview(m_iLogID, validChannel.get(i));
                }
            }

            else if(i==4)
            {
                if(validChannel.size()>4)
                {
                    playView[4].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==5)
            {
                if(validChannel.size()>5)
                {
                    playView[5].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==6)
            {
                if(validChannel.size()>6)
                {
                    playView[6].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==7)
            {
                if(validChannel.size()>7)
                {
                    playView[7].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==8)
            {
                if(validChannel.size()>8)
                {
                    playView[8].startPreview(m_iLogID, validChannel.get(i));
                }
            }
        }
        // The first cell's preview handle becomes m_iPlayID, so pinch zoom acts on that stream
        // while the grid is shown.
        m_iPlayID = playView[0].m_iPreviewHandle;
    }

    //멀티 스크린 중지
    private void stopMultiPreview1() {
        Log.d("playView[i]",String.valueOf(playView.length));

        for (int i = 0; i < playView.length; i++) {
            playView[i].stopPreview();

            // Stopped cells get a listener that consumes every touch, so they no longer drive zoom
            // or gestures.
            playView[i].setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }

            });

        }
        m_iPlayID = -1;
    }


    private void stopSinglePreview()
    {
        // If the SDK stop fails, the handle and player port are left as they were.
        if(m_iPlayID < 0)
        {
            Log.e("DemoActivity", "m_iPlayID < 0");
            return;
        }

        if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPlayID))
        {
            Log.e("DemoActivity", "StopRealPlay is failed!Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        }
        m_iPlayID = -1;
        stopSinglePlayer();
    }

    /**
     * Each step returns on its first failure and leaves m_iPort set. While m_iPort stays
     * non-negative, processRealData ignores later system headers and opens no new stream.
     */
    private void stopSinglePlayer()
    {
        Player.getInstance().stopSound();
        //player stop play
        if (!Player.getInstance().stop(m_iPort))
        {
            Log.e("DemoActivity", "stop is failed!");
            return;
        }

        if(!Player.getInstance().closeStream(m_iPort))
        {
            Log.e("DemoActivity", "closeStream is failed!");
            return;
        }
        if(!Player.getInstance().freePort(m_iPort))
        {
            Log.e("DemoActivity", "freePort is failed!" + m_iPort);
            return;
        }
        // -1 marks the port as free, so the next system header can open a new one.
        m_iPort = -1;
    }


    private int loginDevice() {
        // login on the device
        int iLogID = -1;
        m_oNetDvrDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30();
        NET_DVR_DIGITAL_CHANNEL_STATE dds = new NET_DVR_DIGITAL_CHANNEL_STATE();
        if (null == m_oNetDvrDeviceInfoV30) {
            Log.e("DemoActivity", "HKNetDvrDeviceInfoV30 new is failed!");
            return iLogID;
        }


        String strIP = sp.getValue("cIp","");
        // The port falls back to 0 when no value is stored.
        int nPort =sp.getValue("cDevicePort",0);
        String strUser = sp.getValue("cId","");
        String strPsd=sp.getValue("cPw","");

        Log.d("strIP",strIP);
        Log.d("nPort",String.valueOf(nPort));
        Log.d("strUser",strUser);
        // The password is never written to the log.
        Log.d("strPsd","****");


        iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(strIP, nPort,
                strUser, strPsd, m_oNetDvrDeviceInfoV30);

        if(iLogID < 0)
        {

            Log.e("DemoActivity", "NET_DVR_Login is failed!Err:"+ HCNetSDK.getInstance().NET_DVR_GetLastError());

            return -1;
        }



        // Analog channels take precedence over IP channels. The IP count joins a low byte and a
        // high byte: byIPChanNum 4 with byHighDChanNum 1 gives 260. If neither count is positive,
        // the start and count keep their earlier values.
        if (m_oNetDvrDeviceInfoV30.byChanNum > 0)
        {
            // analog channels
            m_iStartChan = m_oNetDvrDeviceInfoV30.byStartChan;
            m_iChanNum = m_oNetDvrDeviceInfoV30.byChanNum;
        }
        else if (m_oNetDvrDeviceInfoV30.byIPChanNum > 0)
        {
            // IP channels
            m_iStartChan = m_oNetDvrDeviceInfoV30.byStartDChan;
            m_iChanNum = m_oNetDvrDeviceInfoV30.byIPChanNum + m_oNetDvrDeviceInfoV30.byHighDChanNum * 256;
        }
        Log.d("aaaam_iStartChan",String.valueOf(m_iStartChan));
        Log.d("aaaam_iChanNum",String.valueOf(m_iChanNum));
        Log.i("DemoActivity", "NET_DVR_Login is Successful!");
        return iLogID;
    }


    //화질 지정 테스트
    private void paramCfg(int iUserID) {
        if(iUserID < 0)
        {
            Log.e("DemoActivity", "iUserID < 0");
            return;
        }
        NET_DVR_COMPRESSIONCFG_V30 m_strCompress = new NET_DVR_COMPRESSIONCFG_V30();

        // A failed read is only logged. The set call below still sends this struct.
        if (!HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iUserID, HCNetSDK.NET_DVR_GET_COMPRESSCFG_V30, m_currentChan, m_strCompress))
        {
            Log.e("DemoActivity", "NET_DVR_GET_COMPRESSCFG_V30 failed with error code:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
        }
        else
        {
            Log.i("DemoActivity", "NET_DVR_GET_COMPRESSCFG_V30 succ");
        }
        int streamType=sp.getValue("stream",1);

        // A stream type other than 0 or 1 leaves the fields as read.
        switch (streamType)
        {
            case 0:
                //main stream
                m_strCompress.struNormHighRecordPara.byResolution = 27;
                m_strCompress.struNormHighRecordPara.dwVideoBitrate = 26;
                Log.d("quality chaneel",String.valueOf(m_currentChan));
                break;
            case 1:
                m_strCompress.struNormHighRecordPara.byResolution = 19;
                m_strCompress.struNormHighRecordPara.dwVideoBitrate = 23;
                Log.d("quality chaneel",String.valueOf(m_currentChan));
        }
        if(!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(iUserID, HCNetSDK.NET_DVR_SET_COMPRESSCFG_V30, m_currentChan, m_strCompress))
        {
            Log.e("DemoActivity",  "NET_DVR_SET_COMPRESSCFG_V30 failed with error code:"+ HCNetSDK.getInstance().NET_DVR_GetLastError());
        }
        else
        {
            Log.i("DemoActivity", "NET_DVR_SET_COMPRESSCFG_V30 succ");
        }
    }

    /**
     * Same read-modify-write as paramCfg, but only the bitrate is changed.
     */
    private void paramCfgTest(int iUserID) {
        if(iUserID < 0)
        {
            Log.e("DemoActivity", "iUserID < 0");
            return;
        }
        NET_DVR_COMPRESSIONCFG_V30 m_strCompress = new NET_DVR_COMPRESSIONCFG_V30();

        if (!HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iUserID, HCNetSDK.NET_DVR_GET_COMPRESSCFG_V30, m_currentChan, m_strCompress))
        {
            Log.e("DemoActivity", "NET_DVR_GET_COMPRESSCFG_V30 failed with error code:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
        }
        else
        {
            Log.i("DemoActivity", "NET_DVR_GET_COMPRESSCFG_V30 succ");
        }
        int streamType=sp.getValue("stream",1);

        switch (streamType)
        {
            case 0:
                //main stream
                m_strCompress.struNormHighRecordPara.dwVideoBitrate = 25;
                Log.d("mainstream",String.valueOf(m_currentChan));
                break;
            case 1:
                m_strCompress.struNormHighRecordPara.dwVideoBitrate = 19;
                Log.d("substream",String.valueOf(m_currentChan));
        }
        if(!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(iUserID, HCNetSDK.NET_DVR_SET_COMPRESSCFG_V30, m_currentChan, m_strCompress))
        {
            Log.e("DemoActivity",  "NET_DVR_SET_COMPRESSCFG_V30 failed with error code:"+ HCNetSDK.getInstance().NET_DVR_GetLastError());
        }
        else
        {
            Log.i("DemoActivity", "NET_DVR_SET_COMPRESSCFG_V30 succ");
        }
    }

    private ExceptionCallBack getExceptiongCbf()
    {
        ExceptionCallBack oExceptionCbf = new ExceptionCallBack() {
            public void fExceptionCallBack(int iType, int iUserID, int iHandle) {
                System.out.println("recv exception, type:" + iType);
            }
        };
        return oExceptionCbf;
    }

    private RealPlayCallBack getRealPlayerCbf() {
        RealPlayCallBack cbf = new RealPlayCallBack() {
            // Every live packet is routed to player view 1 in realtime stream mode.
            public void fRealDataCallBack(int iRealHandle, int iDataType,
                                          byte[] pDataBuffer, int iDataSize) {
                // player channel 1
                processRealData(1, iDataType, pDataBuffer, iDataSize,
                        Player.STREAM_REALTIME);
            }
        };
        return cbf;
    }

    /**
     * Same as the live callback, but the data is opened in file stream mode.
     */
    private PlaybackCallBack getPlayerbackPlayerCbf() {
        PlaybackCallBack cbf = new PlaybackCallBack() {
            public void fPlayDataCallBack(int iPlaybackHandle, int iDataType,
                                          byte[] pDataBuffer, int iDataSize) {
                // player channel 1
                //播放视频
                processRealData(1, iDataType, pDataBuffer, iDataSize,
                        Player.STREAM_FILE);
            }
        };
        return cbf;
    }

    public void processRealData(int iPlayViewNo, int iDataType,
                                byte[] pDataBuffer, int iDataSize, int iStreamMode) {
        // Nothing is decoded or played unless m_bNeedDecode is true.
        if (m_bNeedDecode) {
            // A port is opened only on the first system header. Later headers are ignored while a
            // port is held, so m_iPort must be reset to -1 before a new stream can start.
            if (HCNetSDK.NET_DVR_SYSHEAD == iDataType) {
                if (m_iPort >= 0) {
                    return;
                }
                m_iPort = Player.getInstance().getPort();
                if (m_iPort == -1) {
                    Log.e("DemoActivity", "getPort is failed with: " + Player.getInstance().getLastError(m_iPort));
                    return;
                }
                Log.i("DemoActivity", "getPort succ with: " + m_iPort);
                // An empty header leaves the port allocated without an opened stream.
                if (iDataSize > 0) {
                    if (!Player.getInstance().setStreamOpenMode(m_iPort,
                            iStreamMode)) // set stream mode
                    {
                        Log.e("DemoActivity", "setStreamOpenMode failed");
                        return;
                    }
                    // The player gets a 2 * 1024 * 1024 = 2,097,152 byte source buffer.
                    if (!Player.getInstance().openStream(m_iPort, pDataBuffer,
                            iDataSize, 2 * 1024 * 1024)) // open stream
                    {
                        Log.e("DemoActivity", "openStream failed");
                        return;
                    }



                    // 화면 띄우기 부분


                    if (!Player.getInstance().play(m_iPort, sv1.getHolder())) {
                        Log.e("DemoActivity", "play failed");
                        return;
                    }
                    // Sound starts only after video play succeeds. If it fails, the method
                    // returns, but video keeps playing.
                    if (!Player.getInstance().playSound(m_iPort))
                    {
                        Log.e("DemoActivity", "playSound failed with error code:" + Player.getInstance().getLastError(m_iPort));
                        return;
                    }
                }
            }
            else
            {
                // If the player refuses a packet, this retries up to 4000 times with 10 ms sleeps,
                // which can block the SDK callback thread for about 40 s. It retries only while
                // m_iPlaybackID is non-negative, so a refused live-preview packet is dropped after
                // the first attempt.
                if (!Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize))
                {
                    // retry until the player accepts the data
                    for (int i = 0; i < 4000 && m_iPlaybackID >= 0; i++)
                    {
                        if (Player.getInstance().inputData(m_iPort, pDataBuffer,iDataSize))
                            break;
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
