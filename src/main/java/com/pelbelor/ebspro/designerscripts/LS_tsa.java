/*
 * Stacks six views down the screen in LS_general after scaling them all at rate 0.3: label1,
 * cservlist, a row of btntsa and cstreamto, then lbl_streamurl and lbltsaoutput. Each view's top
 * is the previous bottom plus 2 * scale or 8 * scale, so statements must stay in order.
 */
package com.pelbelor.ebspro.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_tsa {
public static void LS_general (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("label1").vw.setTop((int)((0.08) *height));
views.get("label1").vw.setWidth((int)((0.95)*width));
views.get("label1").vw.setHeight((int)((0.08) *height));
// Centers by subtracting half the view's own width from mid-screen, so width comes first; at width
// 480, label1 gets width 456 and left 240 - 228 = 12. getWidth() / 2 is integer division.
views.get("label1").vw.setLeft((int)(0.5*width - views.get("label1").vw.getWidth()/2));
views.get("cservlist").vw.setWidth((int)((0.95)*width));
views.get("cservlist").vw.setLeft((int)(0.5*width - views.get("cservlist").vw.getWidth()/2));
views.get("cservlist").vw.setTop((int)((views.get("label1").vw.getTop() + views.get("label1").vw.getHeight() + (2.0 * scale))));
views.get("cservlist").vw.setHeight((int)((0.16) *height));
// btntsa keeps the width scaleAll gave it; cstreamto starts 8 * scale to its right and stretches
// to cservlist's right edge.
views.get("btntsa").vw.setLeft((int)(views.get("cservlist").vw.getLeft()));
views.get("btntsa").vw.setTop((int)((views.get("cservlist").vw.getTop() + views.get("cservlist").vw.getHeight() + (8.0 * scale))));
views.get("btntsa").vw.setHeight((int)((0.16) *height));
views.get("cstreamto").vw.setLeft((int)((views.get("btntsa").vw.getLeft() + views.get("btntsa").vw.getWidth() + (8.0 * scale))));
views.get("cstreamto").vw.setTop((int)(views.get("btntsa").vw.getTop()));
views.get("cstreamto").vw.setLeft((int)((views.get("btntsa").vw.getLeft() + views.get("btntsa").vw.getWidth() + (8.0 * scale))));
views.get("cstreamto").vw.setWidth((int)((views.get("cservlist").vw.getLeft() + views.get("cservlist").vw.getWidth()) - (views.get("btntsa").vw.getLeft() + views.get("btntsa").vw.getWidth() + (8.0 * scale))));
views.get("cstreamto").vw.setHeight((int)((0.16) *height));
views.get("lbl_streamurl").vw.setTop((int)((views.get("btntsa").vw.getTop() + views.get("btntsa").vw.getHeight() + (8.0 * scale))));
// Both lower views copy cservlist's width and center the same way, lining up under it.
views.get("lbl_streamurl").vw.setWidth(views.get("cservlist").vw.getWidth());
views.get("lbl_streamurl").vw.setLeft((int)(0.5*width - views.get("lbl_streamurl").vw.getWidth()/2));
views.get("lbl_streamurl").vw.setHeight((int)((0.1) *height));
views.get("lbltsaoutput").vw.setTop((int)((views.get("lbl_streamurl").vw.getTop() + views.get("lbl_streamurl").vw.getHeight() + (8.0 * scale))));
views.get("lbltsaoutput").vw.setWidth(views.get("cservlist").vw.getWidth());
views.get("lbltsaoutput").vw.setLeft((int)(0.5*width - views.get("lbltsaoutput").vw.getWidth()/2));
views.get("lbltsaoutput").vw.setHeight((int)((0.3) *height));
}
}
