package com.ixlatix.monitoring;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam15;
import com.ixlatix.common.Sp;
import com.sccomponents.gauges.ScArcGauge;
import com.sccomponents.gauges.ScFeature;
import com.sccomponents.gauges.ScGauge;
import java.util.ArrayList;

/**
 * Shows the gauge list. The adapter reads the stored basicNO through sp on every row it builds.
 */
public class MonitoringA_gauge extends ActivityManagerAdd implements SurfaceHolder.Callback {
    Sp sp = new Sp(this);


    /**
     * getView reads this list by position, so it must hold an entry for every row the list shows.
     */
    ArrayList<ArrayListParam15> alp15= new ArrayList<ArrayListParam15>();

    private TextView tv6;

    /**
     * Builds one gauge row for each entry of alp15, read by position. Each entry's getData fields
     * are strings that are parsed into numbers here.
     */
    class Adapter1 extends BaseAdapter {
        LayoutInflater inflater;
        int layout;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and a null convertView is inflated from layout with inflater.
            // Both must therefore be assigned before the first call. Everything below must set
            // each view again, since it may still show another row.
            if (convertView == null) {
                convertView = inflater.inflate(layout, parent, false);
            }
            LinearLayout l = (LinearLayout) convertView.findViewById(R.id.l1);
            FrameLayout fl1 = (FrameLayout) convertView.findViewById(R.id.fl1);
            FrameLayout fl2 = (FrameLayout) convertView.findViewById(R.id.fl2);
            LinearLayout l3 = (LinearLayout) convertView.findViewById(R.id.rl4);
            LinearLayout l4 = (LinearLayout) convertView.findViewById(R.id.rl6);

            TextView tv1 = (TextView) convertView.findViewById(R.id.list_tv1);
            TextView tv2 = (TextView) convertView.findViewById(R.id.list_tv2);
            TextView tv3 = (TextView) convertView.findViewById(R.id.list_tv3);
            TextView tv4 = (TextView) convertView.findViewById(R.id.list_tv4);
            TextView tv5 = (TextView) convertView.findViewById(R.id.list_tv5);
            // This local tv6 is the row's label and hides the activity's tv6 field inside getView.
            TextView tv6 = (TextView) convertView.findViewById(R.id.tv6);
            TextView tv7 = (TextView) convertView.findViewById(R.id.list_tv6);
            TextView nodata = (TextView) convertView.findViewById(R.id.nodata);
            TextView tv2_2 = (TextView) convertView.findViewById(R.id.list_tv2_2);
            TextView tv3_2 = (TextView) convertView.findViewById(R.id.list_tv3_2);
            TextView tv4_2 = (TextView) convertView.findViewById(R.id.list_tv4_2);
            TextView tv5_2 = (TextView) convertView.findViewById(R.id.list_tv5_2);
            TextView tv6_2 = (TextView) convertView.findViewById(R.id.list_tv6_2);

            final ScArcGauge sc = (ScArcGauge) convertView.findViewById(R.id.sc1);
            final ImageView item1 = (ImageView) convertView.findViewById(R.id.item1);
            final ScArcGauge sc2 = (ScArcGauge) convertView.findViewById(R.id.sc2);
            final ImageView item2 = (ImageView) convertView.findViewById(R.id.item2);
            final ScArcGauge sc3 = (ScArcGauge) convertView.findViewById(R.id.sc3);
            final ImageView item3 = (ImageView) convertView.findViewById(R.id.item3);
            final ScArcGauge sc4 = (ScArcGauge) convertView.findViewById(R.id.sc4);
            final ImageView item4 = (ImageView) convertView.findViewById(R.id.item4);
            final ScArcGauge sc5 = (ScArcGauge) convertView.findViewById(R.id.sc5); //CO2,일사량
            final ImageView item5 = (ImageView) convertView.findViewById(R.id.item5);

            final ScArcGauge sc1_2 = (ScArcGauge) convertView.findViewById(R.id.sc1_2);
            final ImageView item1_2 = (ImageView) convertView.findViewById(R.id.item1_2);
            final ScArcGauge sc2_2 = (ScArcGauge) convertView.findViewById(R.id.sc2_2);
            final ImageView item2_2 = (ImageView) convertView.findViewById(R.id.item2_2);
            final ScArcGauge sc3_2 = (ScArcGauge) convertView.findViewById(R.id.sc3_2);
            final ImageView item3_2 = (ImageView) convertView.findViewById(R.id.item3_2);
            final ScArcGauge sc4_2 = (ScArcGauge) convertView.findViewById(R.id.sc4_2);
            final ImageView item4_2 = (ImageView) convertView.findViewById(R.id.item4_2);
            final ScArcGauge sc5_2 = (ScArcGauge) convertView.findViewById(R.id.sc5_2);
            final ImageView item5_2 = (ImageView) convertView.findViewById(R.id.item5_2);

            // Needle images turn about the pixel point 25,35 of each image. That point has to stay
            // on the needle's hub if the images change.
            item1.setPivotX(25);
            item1.setPivotY(35);
            item2.setPivotX(25);
            item2.setPivotY(35);
            item3.setPivotX(25);
            item3.setPivotY(35);
            item4.setPivotX(25);
            item4.setPivotY(35);
            item5.setPivotX(25);
            item5.setPivotY(35);

            item1_2.setPivotX(25);
            item1_2.setPivotY(35);
            item2_2.setPivotX(25);
            item2_2.setPivotY(35);
            item3_2.setPivotX(25);
            item3_2.setPivotY(35);
            item4_2.setPivotX(25);
            item4_2.setPivotY(35);
            item5_2.setPivotX(25);
            item5_2.setPivotY(35);


            // Every gauge is reset to 1 first because a recycled row still holds the values of the
            // row it showed before. Gauges that a branch never sets stay at 1, such as sc3 when
            // its line is hidden or sc5 when neither CO2 nor solar radiation is used.
            sc.setHighValue(1);
            sc2.setHighValue(1);
            sc3.setHighValue(1);
            sc4.setHighValue(1);
            sc5.setHighValue(1);

            sc1_2.setHighValue(1);
            sc2_2.setHighValue(1);
            sc3_2.setHighValue(1);
            sc4_2.setHighValue(1);
            sc5_2.setHighValue(1);

            // Only a stored basicNO of 88 (0 when nothing is stored) makes rows eligible for the
            // second layout fl2. All other rows use fl1.
            if(sp.getValue("basicNO", 0)== 88) {
                // Field 1 is compared as a string, so only the exact text "220" or "221" selects
                // fl2, with five gauges from fields 2, 3, 5, 7 and 8 and field 10 as the title.
                if(alp15.get(position).getData(1).equals("220") || alp15.get(position).getData(1).equals("221")){
                    tv1.setText(alp15.get(position).getData(10));
                    fl1.setVisibility(View.GONE);
                    fl2.setVisibility(View.VISIBLE);

                    // The labels show the fields as received, while the gauges use the parsed
                    // numbers.
                    String frist = alp15.get(position).getData(2);
                    String sec = alp15.get(position).getData(3);

                    String a = alp15.get(position).getData(4);
                    String b = alp15.get(position).getData(5);
                    String c = alp15.get(position).getData(7);
                    String d = alp15.get(position).getData(8);

                    // Float.parseFloat throws on a null or non-numeric field. One malformed
                    // reading therefore makes getView fail for the whole row.
                    Float e = Float.parseFloat(alp15.get(position).getData(2));
                    // Each banded gauge uses three colours: blue below the low limit, red at or
                    // above the high limit, and green otherwise. A value such as 25.05 is still
                    // green, because red starts only at 25.1.
                    if(e < 20){
                        sc1_2.setStrokeColors(new int[] { Color.parseColor("#0100FF") });
                        sc1_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if(e >= 25.1){
                        sc1_2.setStrokeColors(new int[] { Color.parseColor("#FF0000") });
                        sc1_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc1_2.setStrokeColors(new int[] { Color.parseColor("#1DDB16") });
                        sc1_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc1_2.setHighValue(e);


                    Float f = Float.parseFloat(alp15.get(position).getData(3));
                    if(f < 9){
                        sc2_2.setStrokeColors(new int[] { Color.parseColor("#0100FF") });
                        sc2_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if(f >= 20.1){
                        sc2_2.setStrokeColors(new int[] { Color.parseColor("#FF0000") });
                        sc2_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc2_2.setStrokeColors(new int[] { Color.parseColor("#1DDB16") });
                        sc2_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc2_2.setHighValue(f);


                    Float g = Float.parseFloat(alp15.get(position).getData(5));
                    if(g < 40){
                        sc3_2.setStrokeColors(new int[] { Color.parseColor("#0100FF") });
                        sc3_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if(g >= 70.1){
                        sc3_2.setStrokeColors(new int[] { Color.parseColor("#FF0000") });
                        sc3_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc3_2.setStrokeColors(new int[] { Color.parseColor("#1DDB16") });
                        sc3_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc3_2.setHighValue(g);

                    Float h = Float.parseFloat(alp15.get(position).getData(7));
                    if(h < 9){
                        sc4_2.setStrokeColors(new int[] { Color.parseColor("#0100FF") });
                        sc4_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if(h >= 10.1){
                        sc4_2.setStrokeColors(new int[] { Color.parseColor("#FF0000") });
                        sc4_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc4_2.setStrokeColors(new int[] { Color.parseColor("#1DDB16") });
                        sc4_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc4_2.setHighValue(h);

                    Float k = Float.parseFloat(alp15.get(position).getData(8));
                    if(k < 3){
                        sc5_2.setStrokeColors(new int[] { Color.parseColor("#0100FF") });
                        sc5_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if(k >= 8.1){
                        sc5_2.setStrokeColors(new int[] { Color.parseColor("#FF0000") });
                        sc5_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc5_2.setStrokeColors(new int[] { Color.parseColor("#1DDB16") });
                        sc5_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc5_2.setHighValue(k);

                    tv2_2.setText(frist);
                    tv3_2.setText(sec);
                    tv4_2.setText(b);
                    tv5_2.setText(c);
                    tv6_2.setText(d);

                    // 게이지 값이 바뀌면 바늘 이미지를 해당 각도로 회전
                    sc1_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            // The needle follows whatever value the gauge reports, so its angle
                            // always comes from the gauge's own mapping of value to arc position.
                            float angle = sc1_2.percentageToAngle(newValue);
                            item1_2.setRotation(angle);
                        }
                    });

                    sc2_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc2_2.percentageToAngle(newValue);
                            item2_2.setRotation(angle);
                        }
                    });
                    sc3_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc3_2.percentageToAngle(newValue);
                            item3_2.setRotation(angle);
                        }
                    });
                    sc4_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc4_2.percentageToAngle(newValue);
                            item4_2.setRotation(angle);
                        }
                    });
                    sc5_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc5_2.percentageToAngle(newValue);
                            item5_2.setRotation(angle);
                        }
                    });
                } else {
                    fl1.setVisibility(View.VISIBLE);
                    fl2.setVisibility(View.GONE);

                    // Integer.parseInt also throws on a decimal such as "1.0", so fields 11 and 12
                    // must hold plain integers.
                    int fan = Integer.parseInt(alp15.get(position).getData(11));
                    int co2 = Integer.parseInt(alp15.get(position).getData(12)); // 1: CO2, 2: 일사량

                    String a = alp15.get(position).getData(4);
                    String b = alp15.get(position).getData(5);
                    String c = alp15.get(position).getData(6);

                    // The reading is shifted up by 20 before it goes on the gauge, so a reading of
                    // -20 sits at 0. The bands then split the raw reading at 20 (40 after the
                    // shift) and 25.1 (45.1 after the shift). This is the same split the 220/221
                    // layout applies to its unshifted gauge.
                    float p1 = Float.parseFloat(alp15.get(position).getData(2)) + 20;
                    if (p1 < 40) {
                        sc.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                        sc.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if (p1 >= 45.1) {
                        sc.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                        sc.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                        sc.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc.setHighValue(p1);


                    float p2 = Float.parseFloat(alp15.get(position).getData(3));
                    if (p2 < 40) {
                        sc2.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                        sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if (p2 >= 70.1) {
                        sc2.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                        sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc2.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                        sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc2.setHighValue(p2);

                    float p4 = Float.parseFloat(alp15.get(position).getData(4));
                    if (p4 < 40) {
                        sc4.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if (p4 >= 60.1) {
                        sc4.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc4.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc4.setHighValue(p4);

                    if(fan == 1){
                        // A basicNO of 73 hides this line even when fan is 1. sc3 is then left at
                        // its reset value of 1.
                        if(sp.getValue("basicNO", 0)== 73) {
                            l3.setVisibility(View.GONE);
                        } else {
                            l3.setVisibility(View.VISIBLE);
                            tv4.setText(c);


                            float p3 = Float.parseFloat(alp15.get(position).getData(6));
                            if (p3 < 10) {
                                sc3.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                                sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                            } else if (p3 >= 20.1) {
                                sc3.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                                sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                            } else {
                                sc3.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                                sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                            }
                            sc3.setHighValue(p3);
                        }

                        tv5.setText(b);



                        // When fan is 1, sc4 is coloured and valued again from field 5, replacing
                        // the field 4 setup above, and tv5 shows field 5. Otherwise sc4 and tv5
                        // both show field 4.
                        float p5 = Float.parseFloat(alp15.get(position).getData(5));
                        if (p5 < 40) {
                            sc4.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                            sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (p5 >= 60.1) {
                            sc4.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                            sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc4.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                            sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                        sc4.setHighValue(p5);
                    } else {
                        l3.setVisibility(View.GONE);

                        tv5.setText(a);
                    }

                    if (co2 == 1) { //CO2사용시
                        l4.setVisibility(View.VISIBLE);
                        tv6.setText("CO2");
                        tv7.setText(alp15.get(position).getData(7));

                        float co = Float.parseFloat(alp15.get(position).getData(7));
                        // CO2 is placed on the arc at one thirtieth of the reading. A reading of
                        // 400 becomes 13.33 and 800 becomes 26.67, so the blue and red bands below
                        // split the raw reading at about 400 and 800. A reading of 3000 lands at
                        // 100.
                        float p6 = co / 30;
                        double test = p6;
                        if (test < 13.33) {
                            sc5.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                            sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (test >= 26.67) {
                            sc5.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                            sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc5.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                            sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                        sc5.setHighValue(p6);
                    } else if (co2 == 2) {  //일사량 사용시
                        l4.setVisibility(View.VISIBLE);
                        tv6.setText("일사량");
                        tv7.setText(alp15.get(position).getData(13));

                        float co = Float.parseFloat(alp15.get(position).getData(13));
                        // Solar radiation is scaled to one twentieth, so 1000 lands at 50 and 2000
                        // at 100. It gets a single grey colour with no bands.
                        float p6 = co / 20;
                        sc5.setStrokeColors(new int[]{Color.parseColor("#747474")});
                        sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        sc5.setHighValue(p6);
                    } else {
                        // When field 12 is neither 1 nor 2, line l4 is hidden and sc5 keeps the
                        // reset value of 1.
                        l4.setVisibility(View.GONE);
                    }

                    tv1.setText(alp15.get(position).getData(10));
                    tv2.setText(alp15.get(position).getData(2));
                    tv3.setText(alp15.get(position).getData(3));

                    // 게이지 값이 바뀌면 바늘 이미지를 해당 각도로 회전
                    sc.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            // Each listener captures the gauge and needle of this row view only,
                            // so a recycled view gets listeners bound to its own needles again.
                            float angle = sc.percentageToAngle(newValue);
                            item1.setRotation(angle);
                        }
                    });

                    sc2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc2.percentageToAngle(newValue);
                            item2.setRotation(angle);
                        }
                    });
                    sc3.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc3.percentageToAngle(newValue);
                            item3.setRotation(angle);
                        }
                    });
                    sc4.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc4.percentageToAngle(newValue);
                            item4.setRotation(angle);
                        }
                    });
                    sc5.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc5.percentageToAngle(newValue);
                            item5.setRotation(angle);
                        }
                    });


                }
            } else {
                // When basicNO is not 88, rows are built the same way as the non-220/221 rows
                // above. A change to one of these paths has to be made in both.
                fl1.setVisibility(View.VISIBLE);
                fl2.setVisibility(View.GONE);

                int fan = Integer.parseInt(alp15.get(position).getData(11));
                int co2 = Integer.parseInt(alp15.get(position).getData(12)); // 1: CO2, 2: 일사량

                String a = alp15.get(position).getData(4);
                String b = alp15.get(position).getData(5);
                String c = alp15.get(position).getData(6);

                // The shift by 20 applies here too: a raw 20 becomes 40 and a raw 25.1 becomes
                // 45.1, the band limits below.
                float p1 = Float.parseFloat(alp15.get(position).getData(2)) + 20;
                if (p1 < 40) {
                    sc.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                    sc.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                } else if (p1 >= 45.1) {
                    sc.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                    sc.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                } else {
                    sc.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                    sc.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                }
                sc.setHighValue(p1);


                float p2 = Float.parseFloat(alp15.get(position).getData(3));
                if (p2 < 40) {
                    sc2.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                    sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                } else if (p2 >= 70.1) {
                    sc2.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                    sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                } else {
                    sc2.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                    sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                }
                sc2.setHighValue(p2);

                float p4 = Float.parseFloat(alp15.get(position).getData(4));
                if (p4 < 40) {
                    sc4.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                    sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                } else if (p4 >= 60.1) {
                    sc4.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                    sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                } else {
                    sc4.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                    sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                }
                sc4.setHighValue(p4);

                if(fan == 1){

                    // The same rule as the other path: 73 hides l3 and leaves sc3 at 1.
                    if(sp.getValue("basicNO", 0)== 73) {
                        l3.setVisibility(View.GONE);
                    } else {
                        l3.setVisibility(View.VISIBLE);
                        tv4.setText(c);


                        float p3 = Float.parseFloat(alp15.get(position).getData(6));
                        if (p3 < 10) {
                            sc3.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                            sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (p3 >= 20.1) {
                            sc3.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                            sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc3.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                            sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                        sc3.setHighValue(p3);
                    }

                    tv5.setText(b);



                    float p5 = Float.parseFloat(alp15.get(position).getData(5));
                    if (p5 < 40) {
                        sc4.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if (p5 >= 60.1) {
                        sc4.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc4.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc4.setHighValue(p5);
                } else {
                    l3.setVisibility(View.GONE);

                    tv5.setText(a);
                }

                if (co2 == 1) { //CO2사용시
                    l4.setVisibility(View.VISIBLE);
                    tv6.setText("CO2");
                    tv7.setText(alp15.get(position).getData(7));

                    float co = Float.parseFloat(alp15.get(position).getData(7));
                    // One thirtieth of the CO2 reading, as in the other layout path: 400 becomes
                    // 13.33 and 800 becomes 26.67, which are the band limits below.
                    float p6 = co / 30;
                    double test = p6;
                    if (test < 13.33) {
                        sc5.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                        sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if (test >= 26.67) {
                        sc5.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                        sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc5.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                        sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc5.setHighValue(p6);
                } else if (co2 == 2) {  //일사량 사용시
                    l4.setVisibility(View.VISIBLE);
                    tv6.setText("일사량");
                    tv7.setText(alp15.get(position).getData(13));

                    float co = Float.parseFloat(alp15.get(position).getData(13));
                    float p6 = co / 20;
                    sc5.setStrokeColors(new int[]{Color.parseColor("#747474")});
                    sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    sc5.setHighValue(p6);
                } else {
                    // The same fallback as the other path: l4 is hidden and sc5 stays at 1.
                    l4.setVisibility(View.GONE);
                }

                tv1.setText(alp15.get(position).getData(10));
                tv2.setText(alp15.get(position).getData(2));
                tv3.setText(alp15.get(position).getData(3));

                // 게이지 값이 바뀌면 바늘 이미지를 해당 각도로 회전
                sc.setOnEventListener(new ScGauge.OnEventListener() {
                    @Override
                    public void onValueChange(float oldValue, float newValue) {
                        float angle = sc.percentageToAngle(newValue);
                        item1.setRotation(angle);
                    }
                });

                sc2.setOnEventListener(new ScGauge.OnEventListener() {
                    @Override
                    public void onValueChange(float oldValue, float newValue) {
                        float angle = sc2.percentageToAngle(newValue);
                        item2.setRotation(angle);
                    }
                });
                sc3.setOnEventListener(new ScGauge.OnEventListener() {
                    @Override
                    public void onValueChange(float oldValue, float newValue) {
                        float angle = sc3.percentageToAngle(newValue);
                        item3.setRotation(angle);
                    }
                });
                sc4.setOnEventListener(new ScGauge.OnEventListener() {
                    @Override
                    public void onValueChange(float oldValue, float newValue) {
                        float angle = sc4.percentageToAngle(newValue);
                        item4.setRotation(angle);
                    }
                });
                sc5.setOnEventListener(new ScGauge.OnEventListener() {
                    @Override
                    public void onValueChange(float oldValue, float newValue) {
                        float angle = sc5.percentageToAngle(newValue);
                        item5.setRotation(angle);
                    }
                });

            }




            return convertView;
        }

    }

}
