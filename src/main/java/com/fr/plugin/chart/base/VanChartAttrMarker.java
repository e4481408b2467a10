/*
 * Holds the shape, size, fill colour and image of a series or point marker. It sends them to the
 * web client as JSON and to XML as attributes of one Attr element. The image goes out as
 * Base64-encoded PNG bytes in both forms, so toJSONObject and writeXML share pngBase64, and
 * readXML decodes the same text. Width, height and the two backgrounds have no setters here; only
 * readXML assigns them.
 */
package com.fr.plugin.chart.base;

import com.fr.base.background.ColorBackground;
import com.fr.base.background.ImageBackground;
import com.fr.chart.base.DataSeriesCondition;
import com.fr.general.Background;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.MarkerType;
import com.fr.stable.StableUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.util.Base64;

/**
 * The marker of the points of a series or of a point: a common marker (a shape of a radius,
 * filled with a colour, or with the point's colour when none is set) or an image of a width and
 * height. MARKER_NULL lets the plot pick a shape per series.
 */
public class VanChartAttrMarker extends DataSeriesCondition {
    public static final String XML_TAG = "VanChartAttrMarker";
    /**
     * Used both as the field's start value and as readXML's fallback, so a marker read without a
     * radius matches a new one.
     */
    private static final double DEFAULT_RADIUS = 4.5;

    private MarkerType markerType = MarkerType.MARKER_NULL;
    private boolean common = true;
    private double radius = DEFAULT_RADIUS;
    /**
     * Width and height are 0 until read from XML; they are sent and written in every mode, common
     * or not.
     */
    private double width;
    private double height;
    private ColorBackground colorBackground;
    private Background imageBackground;

    public MarkerType getMarkerType() {
        return markerType;
    }

    public void setMarkerType(MarkerType markerType) {
        this.markerType = markerType;
    }

    public boolean isCommon() {
        return common;
    }

    public void setCommon(boolean common) {
        this.common = common;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public ColorBackground getColorBackground() {
        return colorBackground;
    }

    public Background getImageBackground() {
        return imageBackground;
    }

    /**
     * {symbol, radius, width, height, fillColor when set, image as a PNG data URL when set} for
     * the web client.
     */
    @Override
    public JSONObject toJSONObject(Repository repo) throws JSONException {
        // All four size keys are always sent, whatever the marker type or mode.
        JSONObject jo = JSONObject.create().put("symbol", markerType.getType()).put("radius", radius)
                .put("width", width).put("height", height);
        if (colorBackground != null) {
            jo.put("fillColor", StableUtils.javaColorToCSSColor(colorBackground.getColor()));
        }
        // Only an ImageBackground has PNG data; any other kind of Background is left out of the
        // JSON.
        if (imageBackground instanceof ImageBackground) {
            jo.put("image", "data:image/png;base64," + pngBase64());
        }
        return jo;
    }

    private String pngBase64() {
        // Uses the standard Base64 alphabet, the one that readXML's decoder expects.
        return Base64.getEncoder().encodeToString(((ImageBackground) imageBackground).getPNG());
    }

    /**
     * The image background is saved as its PNG data in Base64.
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writer.startTAG("Attr").attr("markerType", markerType.getType()).attr("isCommon", common)
                .attr("radius", radius).attr("width", width).attr("height", height);
        if (colorBackground != null) {
            // The colour is written as its getRGB int, which packs alpha and the three channels.
            writer.attr("color", colorBackground.getColor().getRGB());
        }
        if (imageBackground instanceof ImageBackground) {
            writer.attr("image", pngBase64());
        }
        // The first end closes Attr and the second closes the marker's own element.
        writer.end();
        writer.end();
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && "Attr".equals(reader.getTagName())) {
            // Every field is reassigned on each Attr element, so an attribute missing from the XML
            // resets to the default given here rather than keeping the current value; for example,
            // no color attribute clears colorBackground.
            markerType = MarkerType.parse(reader.getAttrAsString("markerType", null));
            common = reader.getAttrAsBoolean("isCommon", true);
            radius = reader.getAttrAsDouble("radius", DEFAULT_RADIUS);
            width = reader.getAttrAsDouble("width", 0);
            height = reader.getAttrAsDouble("height", 0);
            Color color = reader.getAttrAsColor("color", null);
            colorBackground = color == null ? null : ColorBackground.getInstance(color);
            String image = reader.getAttrAsString("image", null);
            // Turns the text made by pngBase64 back into the bytes handed to ImageBackground.
            imageBackground = image == null ? null : new ImageBackground(Base64.getDecoder().decode(image));
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VanChartAttrMarker
                && ((VanChartAttrMarker) o).markerType == markerType
                && ((VanChartAttrMarker) o).common == common
                && ((VanChartAttrMarker) o).radius == radius
                && ((VanChartAttrMarker) o).width == width
                && ((VanChartAttrMarker) o).height == height
                && ComparatorUtils.equals(((VanChartAttrMarker) o).colorBackground, colorBackground)
                && ComparatorUtils.equals(((VanChartAttrMarker) o).imageBackground, imageBackground);
    }

    @Override
    public int hashCode() {
        // Equal markers have the same type, so hashing on the type alone keeps hashCode consistent
        // with equals.
        return markerType.hashCode();
    }
}
