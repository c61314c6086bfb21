/*
 * Lays out one screen's views by name: three methods each assign font sizes to the same five
 * views, and LS_general scales every view and then sets explicit positions and sizes from the
 * width, height and scale arguments. Every method first sets the scale rate to 0.3. LS_general
 * works downward in rows, each row reading values that earlier lines have already written, so its
 * statements must keep their order. Every name looked up must be a key in the map, since a missing
 * key makes views.get return null and the chained call throw NullPointerException.
 */
package com.pelbelor.ebspro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_setup {
/**
 * Gives the two views of LS_general's top text row size 10 and the other three size 12; the other
 * variants differ only in these numbers.
 */
public static void LS_320x480_1 (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
((LayoutBuilder.DesignerTextSizeMethod)views.get("txtip").vw).setTextSize((float)(10));
((LayoutBuilder.DesignerTextSizeMethod)views.get("txtport").vw).setTextSize((float)(10));
((LayoutBuilder.DesignerTextSizeMethod)views.get("btnlock").vw).setTextSize((float)(12));
((LayoutBuilder.DesignerTextSizeMethod)views.get("btnopt").vw).setTextSize((float)(12));
((LayoutBuilder.DesignerTextSizeMethod)views.get("btnconnect").vw).setTextSize((float)(12));
}
public static void LS_480x800_1_5 (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
((LayoutBuilder.DesignerTextSizeMethod)views.get("txtip").vw).setTextSize((float)(12));
((LayoutBuilder.DesignerTextSizeMethod)views.get("txtport").vw).setTextSize((float)(12));
((LayoutBuilder.DesignerTextSizeMethod)views.get("btnlock").vw).setTextSize((float)(12));
((LayoutBuilder.DesignerTextSizeMethod)views.get("btnopt").vw).setTextSize((float)(12));
((LayoutBuilder.DesignerTextSizeMethod)views.get("btnconnect").vw).setTextSize((float)(12));
}
/**
 * This variant uses the largest sizes: 15 for the text views, 25 for btnlock and btnopt, 16 for
 * btnconnect.
 */
public static void LS_1080x1920_3 (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
((LayoutBuilder.DesignerTextSizeMethod)views.get("txtip").vw).setTextSize((float)(15));
((LayoutBuilder.DesignerTextSizeMethod)views.get("txtport").vw).setTextSize((float)(15));
((LayoutBuilder.DesignerTextSizeMethod)views.get("btnlock").vw).setTextSize((float)(25));
((LayoutBuilder.DesignerTextSizeMethod)views.get("btnopt").vw).setTextSize((float)(25));
((LayoutBuilder.DesignerTextSizeMethod)views.get("btnconnect").vw).setTextSize((float)(16));
}
public static void LS_general (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
// Runs before any explicit setter, so each property set below replaces the scaled value, while
// untouched properties keep it.
LayoutBuilder.scaleAll(views);
 {
views.get("pprofiles").vw.setWidth((int)((1)*width));
views.get("pprofiles").vw.setHeight((int)((1)*height));
}
// The top row's offset is a fraction of width, not height. With width 800, height 480 and scale
// 1.5, txtip gets top 48, left 16, height 76 (76.8 truncated by the cast) and width 320 - 16 =
// 304.
views.get("txtip").vw.setTop((int)((0.06)*width));
views.get("txtip").vw.setLeft((int)((0.02)*width));
views.get("txtip").vw.setHeight((int)((0.16)*height));
views.get("txtip").vw.setLeft((int)((0.02)*width));
views.get("txtip").vw.setWidth((int)((0.4)*width - ((0.02)*width)));
// txtport spans 0.42 to 0.65 of width and btnconnect 0.67 to 0.98, each 0.02 width after the
// previous view; at width 800 btnconnect gets left 536 and width 248, ending at 784.
views.get("txtport").vw.setLeft((int)((0.42)*width));
views.get("txtport").vw.setWidth((int)((0.65)*width - ((0.42)*width)));
// Reads txtip's top, so txtip must already be positioned; btnconnect aligns the same way.
views.get("txtport").vw.setTop((int)(views.get("txtip").vw.getTop()));
views.get("txtport").vw.setHeight((int)((0.16)*height));
views.get("btnconnect").vw.setLeft((int)((0.67)*width));
views.get("btnconnect").vw.setWidth((int)((0.98)*width - ((0.67)*width)));
views.get("btnconnect").vw.setTop((int)(views.get("txtip").vw.getTop()));
views.get("btnconnect").vw.setHeight((int)((0.15)*height));
// Each later row starts 4 * scale below the row above; with the figures above, lbldev's top is 48
// + 76 + 6 = 130.
views.get("lbldev").vw.setTop((int)((views.get("txtip").vw.getTop() + views.get("txtip").vw.getHeight() + (4.0 * scale))));
views.get("lbldev").vw.setLeft((int)(views.get("txtip").vw.getLeft()));
views.get("lbldev").vw.setHeight((int)((0.18)*height));
views.get("lbldev").vw.setWidth((int)((0.2)*width));
// cdevices starts 4 * scale right of lbldev, takes its height and runs to btnconnect's right edge:
// with lbldev left 16 and width 160, left 182 and width 784 - 182 = 602. The next two rows repeat
// this.
views.get("cdevices").vw.setLeft((int)((views.get("lbldev").vw.getLeft() + views.get("lbldev").vw.getWidth() + (4.0 * scale))));
views.get("cdevices").vw.setTop((int)(views.get("lbldev").vw.getTop()));
views.get("cdevices").vw.setHeight((int)(((views.get("lbldev").vw.getTop() + views.get("lbldev").vw.getHeight())) - views.get("lbldev").vw.getTop()));
views.get("cdevices").vw.setLeft((int)((views.get("lbldev").vw.getLeft() + views.get("lbldev").vw.getWidth() + (4.0 * scale))));
views.get("cdevices").vw.setWidth((int)((views.get("btnconnect").vw.getLeft() + views.get("btnconnect").vw.getWidth()) - (views.get("lbldev").vw.getLeft() + views.get("lbldev").vw.getWidth() + (4.0 * scale))));
views.get("lblprofile").vw.setTop((int)((views.get("lbldev").vw.getTop() + views.get("lbldev").vw.getHeight() + (4.0 * scale))));
views.get("lblprofile").vw.setLeft((int)(views.get("txtip").vw.getLeft()));
views.get("lblprofile").vw.setHeight((int)((0.18)*height));
views.get("lblprofile").vw.setWidth((int)((0.2)*width));
views.get("cprofiles").vw.setLeft((int)((views.get("lblprofile").vw.getLeft() + views.get("lblprofile").vw.getWidth() + (4.0 * scale))));
views.get("cprofiles").vw.setTop((int)(views.get("lblprofile").vw.getTop()));
views.get("cprofiles").vw.setHeight((int)(((views.get("lblprofile").vw.getTop() + views.get("lblprofile").vw.getHeight())) - views.get("lblprofile").vw.getTop()));
views.get("cprofiles").vw.setLeft((int)((views.get("lblprofile").vw.getLeft() + views.get("lblprofile").vw.getWidth() + (4.0 * scale))));
views.get("cprofiles").vw.setWidth((int)((views.get("btnconnect").vw.getLeft() + views.get("btnconnect").vw.getWidth()) - (views.get("lblprofile").vw.getLeft() + views.get("lblprofile").vw.getWidth() + (4.0 * scale))));
views.get("lblfav").vw.setTop((int)((views.get("lblprofile").vw.getTop() + views.get("lblprofile").vw.getHeight() + (4.0 * scale))));
views.get("lblfav").vw.setLeft((int)(views.get("txtip").vw.getLeft()));
views.get("lblfav").vw.setHeight((int)((0.18)*height));
views.get("lblfav").vw.setWidth((int)((0.2)*width));
views.get("cfav").vw.setLeft((int)((views.get("lblfav").vw.getLeft() + views.get("lblfav").vw.getWidth() + (4.0 * scale))));
views.get("cfav").vw.setTop((int)(views.get("lblfav").vw.getTop()));
views.get("cfav").vw.setHeight((int)(((views.get("lblfav").vw.getTop() + views.get("lblfav").vw.getHeight())) - views.get("lblfav").vw.getTop()));
views.get("cfav").vw.setLeft((int)((views.get("lblfav").vw.getLeft() + views.get("lblfav").vw.getWidth() + (4.0 * scale))));
views.get("cfav").vw.setWidth((int)((views.get("btnconnect").vw.getLeft() + views.get("btnconnect").vw.getWidth()) - (views.get("lblfav").vw.getLeft() + views.get("lblfav").vw.getWidth() + (4.0 * scale))));
// btnopt and btnlock fill from cfav's bottom plus 4 * scale down to 0.98 of height; if the rows
// above pass that point the height is zero or negative.
views.get("btnopt").vw.setWidth((int)((0.47)*width));
views.get("btnopt").vw.setLeft((int)(views.get("txtip").vw.getLeft()));
views.get("btnopt").vw.setTop((int)((views.get("cfav").vw.getTop() + views.get("cfav").vw.getHeight() + (4.0 * scale))));
views.get("btnopt").vw.setHeight((int)((0.98) *height - ((views.get("cfav").vw.getTop() + views.get("cfav").vw.getHeight() + (4.0 * scale)))));
views.get("btnlock").vw.setWidth((int)((0.47)*width));
// Needs btnlock's width set first, since its left is cfav's right edge minus that width; at width
// 800 that is 784 - 376 = 408.
views.get("btnlock").vw.setLeft((int)(views.get("cfav").vw.getLeft() + views.get("cfav").vw.getWidth() - views.get("btnlock").vw.getWidth()));
views.get("btnlock").vw.setTop((int)((views.get("cfav").vw.getTop() + views.get("cfav").vw.getHeight() + (4.0 * scale))));
views.get("btnlock").vw.setHeight((int)((0.98) *height - ((views.get("cfav").vw.getTop() + views.get("cfav").vw.getHeight() + (4.0 * scale)))));
}
}
