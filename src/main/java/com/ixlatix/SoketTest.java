/*
 * Test screen whose buttons drive a WebView: load the URL typed into an EditText, go back, go
 * forward when possible, or load a fixed page, with an initial page loaded on creation. It also
 * holds an inner AsyncTask that opens a TCP socket to a fixed address and port, writes one byte
 * and closes the socket.
 */
package com.ixlatix;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class SoketTest extends Activity implements View.OnClickListener {
    WebView mWeb;
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_sockettest);
        mWeb = (WebView)findViewById(R.id.web1);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        mWeb.setWebViewClient(new WebViewClient());
        mWeb.loadUrl("http://www.naver.com");

        Button btn1 = (Button)findViewById(R.id.Button1);
        Button btn2 = (Button)findViewById(R.id.Button2);
        Button btn3 = (Button)findViewById(R.id.Button3);
        Button btn4 = (Button)findViewById(R.id.Button4);
        Button btn5 = (Button)findViewById(R.id.Button5);

        // All five buttons share this activity as listener, and onClick tells them apart by view
        // id.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Looked up on each click; only Button1 uses the text.
        EditText edit = (EditText)findViewById(R.id.etn1);
        switch(v.getId()){
            case R.id.Button1:
                String url = edit.getText().toString();
                // The text is loaded as typed with no scheme added, so it must be a full URL.
                mWeb.loadUrl(url);

                break;
            case R.id.Button2:
                mWeb.goBack();
                break;
            case R.id.Button3:
                // goForward runs only when canGoForward reports forward history.
                if(mWeb.canGoForward()){
                    mWeb.goForward();
                }
                break;
            case R.id.Button5:
                mWeb.loadUrl("http://www.google.com");
                break;
        }
    }



    /**
     * Raw AsyncTask whose doInBackground connects to SERV_IP on PORT, sends one byte through
     * WriteSocket and returns null.
     */
    public class TCP_Client extends AsyncTask {
        protected String SERV_IP = "192.168.0.67"; // 서버 IP
        protected int PORT = 8000; // 서버 포트번호



        @Override
        protected Object doInBackground(Object... params) {

            try {
                Log.d("TCP", "server connecting"); //  로그
                InetAddress serverAddr = InetAddress.getByName(SERV_IP); // IP주소를 받아와서 연결
                // The Socket constructor connects at once and blocks, which is why this runs in
                // doInBackground; the inner finally closes it whether or not the write fails.
                Socket sock = new Socket(serverAddr, PORT);
                try {

                Log.d("sock", String.valueOf(sock));
                Log.d("serverAddr", String.valueOf(serverAddr));

                DataInputStream dis = new DataInputStream(sock.getInputStream());
                DataOutputStream dos = new DataOutputStream(sock.getOutputStream()); // 데이터 전달 객체 생성

                try {
                    WriteSocket(dos);  // 데이터 전달 메소드
                } catch (IOException e) { // 오류시 로그에 오류메시지
                    Log.e("TCP", "don't send message!");
                    e.printStackTrace();
                }
                } finally {
                    sock.close();
                }

            } catch (UnknownHostException e1) { // 소켓생성시 오류
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }
        public void WriteSocket(DataOutputStream dos) throws IOException {
                // DataOutputStream.write(int) sends only the low byte, so this sends the single
                // character 'a'.
                dos.write('a');
        }
        public void ReadSock(DataInputStream dis) throws IOException {

            // 소켓서버로부터 데이터 읽기
                dis.read(null);



        }




    }
}
