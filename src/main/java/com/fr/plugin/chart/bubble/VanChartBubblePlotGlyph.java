/*
 * Computes bubble-chart layout on top of the scatter glyph: which points show, how large each
 * bubble is and, in force mode, where each bubble sits. The forceBubble flag switches the whole
 * class between the point's value and its size value. It also switches the label and tooltip
 * attribute classes, label placement and whether shapes use simulated or scatter coordinates.
 * initAllBubbleDataPoint runs four passes in a fixed order: mark visibility, collect min/max
 * ranges into maxAndMinDisplay, derive radii from those ranges, then run the collision layout. The
 * marker code then reads the radius and position stored on each point.
 */
package com.fr.plugin.chart.bubble;

import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.chart.chartglyph.DataPoint;
import com.fr.chart.chartglyph.Marker;
import com.fr.chart.chartglyph.MarkerGlyph;
import com.fr.general.Background;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.attr.VanChartAttrHelper;
import com.fr.plugin.chart.base.AttrLabel;
import com.fr.plugin.chart.base.AttrTooltip;
import com.fr.plugin.chart.base.VanChartAttrMarker;
import com.fr.plugin.chart.bubble.attr.MaxAndMinDisplay;
import com.fr.plugin.chart.bubble.attr.VanChartAttrBubble;
import com.fr.plugin.chart.bubble.utils.DisplayType;
import com.fr.plugin.chart.bubble.utils.MaxAndMin;
import com.fr.plugin.chart.glyph.VanChartDataPoint;
import com.fr.plugin.chart.glyph.VanChartDataSeries;
import com.fr.plugin.chart.scatter.VanChartScatterDataPoint;
import com.fr.plugin.chart.scatter.VanChartScatterPlotGlyph;
import com.fr.plugin.chart.scatter.attr.ScatterAttrLabel;
import com.fr.plugin.chart.scatter.attr.ScatterAttrTooltip;
import com.fr.stable.web.Repository;

import java.awt.Color;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 气泡图的Glyph,气泡的处理.
 */
public class VanChartBubblePlotGlyph extends VanChartScatterPlotGlyph {

    /**
     * Read by getDataPointValue, isDataPointValueIsNull, label and tooltip lookup, label bounds
     * and shape placement, so it should be set before layout and before the first label or tooltip
     * lookup, whose results are cached.
     */
    private boolean forceBubble = false;

    /**
     * Filled lazily by getDefaultAttrBubble; stays null while the chart's default condition holds
     * no bubble attribute.
     */
    protected VanChartAttrBubble defaultAttrBubble;

    /**
     * Holds one chart-wide range for IN_ALL points and a per-series range keyed by series name for
     * IN_SERIES points; written by initMinAndMaxDisplay and read by initAllDataPointRadius.
     */
    private MaxAndMinDisplay maxAndMinDisplay = new MaxAndMinDisplay();

    /**
     * Maps each series name to its largest-value point, which acts as that series' cluster centre
     * in the force layout.
     */
    private Map<String, VanChartBubbleDataPoint> seriesClusterMap = new HashMap<String, VanChartBubbleDataPoint>();

    public boolean isForceBubble() {
        return forceBubble;
    }

    public void setForceBubble(boolean forceBubble) {
        this.forceBubble = forceBubble;
    }

    @Override
    public String getChartType() {
        return "bubble";
    }

    @Override
    public JSONObject getPlotOptionsJSON(Repository ob, boolean isDefault) throws JSONException {
        // The scatter options come first, then the force flag and the bubble attributes are added
        // to the same object.
        JSONObject jo = super.getPlotOptionsJSON(ob, isDefault);

        jo.put("force", isForceBubble());

        VanChartAttrBubble vanChartAttrBubble = getDefaultAttrBubble();

        if (vanChartAttrBubble != null) {
            vanChartAttrBubble.toJSONObject(jo, ob);
        } else {
            // Without a default bubble attribute, the hook below decides what is written.
            addNullBubbleJSON(jo);
        }

        return jo;
    }

    /**
     * Writes nothing here; subclasses may override it to fill the options when no bubble attribute
     * exists.
     */
    protected void addNullBubbleJSON(JSONObject jo) throws JSONException {

    }

    public VanChartAttrBubble getDefaultAttrBubble() {
        if (defaultAttrBubble == null) {
            ConditionAttr defaultAttr = getConditionCollection().getDefaultAttr();

            // The result may be null, in which case the lookup is repeated on the next call.
            defaultAttrBubble = (VanChartAttrBubble) defaultAttr.getExisted(VanChartAttrBubble.class);
        }

        return defaultAttrBubble;
    }

    @Override
    protected String getLabelText(AttrLabel label, VanChartDataPoint vanp) {
        // Force mode formats labels like a general point; otherwise the scatter formatter is used.
        if (forceBubble) {
            return VanChartAttrHelper.getLabelText(label.getContent(), vanp);
        } else {
            return VanChartAttrHelper.getScatterLabelText(label.getContent(), vanp);
        }
    }

    @Override
    protected AttrLabel getDefaultAttrLabel() {
        if (defaultAttrLabel == null) {
            ConditionAttr defaultAttr = getConditionCollection().getDefaultAttr();

            // Cached after the first call, so the class looked up depends on forceBubble at that
            // moment.
            defaultAttrLabel = isForceBubble() ? (AttrLabel) defaultAttr.getExisted(AttrLabel.class) : (ScatterAttrLabel) defaultAttr.getExisted(ScatterAttrLabel.class);
        }
        return defaultAttrLabel;
    }

    @Override
    protected AttrTooltip getDefaultAttrTooltip() {
        if (defaultAttrTooltip == null) {
            ConditionAttr defaultAttr = getConditionCollection().getDefaultAttr();

            // Same caching as the label lookup: the flag at the first call decides between the
            // general and the scatter tooltip class.
            defaultAttrTooltip = isForceBubble() ? (AttrTooltip) defaultAttr.getExisted(AttrTooltip.class) : (ScatterAttrTooltip) defaultAttr.getExisted(ScatterAttrTooltip.class);
        }
        return defaultAttrTooltip;
    }

    /**
     * 为每一个数据项合理的设置半径值
     *
     * @param vanp      数据项
     * @param min       最小值
     * @param max       最大值
     * @param attrBubble 气泡图属性
     * @return 半径, 气泡图的大小
     */
    private double getDataPointRadius(VanChartBubbleDataPoint vanp, double min, double max, VanChartAttrBubble attrBubble) {
        // Equal bounds would make the square-root difference below zero, so every bubble simply
        // gets half the minimum diameter.
        if (max == min) {
            return attrBubble.getMinDiameter() / 2d;
        }

        // Radius grows with the square root of the absolute value, so bubble area tracks the
        // value; sqrt(v) is mapped linearly from [sqrt(min), sqrt(max)] onto [minDiameter/2,
        // maxDiameter/2]. Example: diameters 10 and 50, min 4, max 100, value 36 gives 5 + (20 /
        // 8) * (6 - 2) = 15.
        double v = Math.abs(getDataPointValue(vanp));
        return attrBubble.getMinDiameter() / 2d + ((attrBubble.getMaxDiameter() / 2d - attrBubble.getMinDiameter() / 2d) / (Math.sqrt(max) - Math.sqrt(min))) * (Math.sqrt(v) - Math.sqrt(min));
    }

    /**
     * 每个数据项对应的属性不同,所以这里的这个数据项会不会显示,要重新写
     *
     * @param sdp 散点图的数据项
     * @return 这个数据项是否要被显示出来
     */
    @Override
    public boolean isDisplayDataPointWithAttrBubble(VanChartScatterDataPoint sdp) {
        // The most specific attribute wins: data point, then series, then chart default; with none
        // at all the point is shown. The signed value is passed on, so only negatives can be
        // filtered.
        VanChartBubbleDataPoint dataPoint = (VanChartBubbleDataPoint) sdp;
        // 数据项的属性
        VanChartAttrBubble dataPointAttrBubble = dataPoint.getAttrBubble();
        // 值
        double value = getDataPointValue(dataPoint);
        // 在数据项层面上起作用
        if (dataPointAttrBubble != null) {
            return isAvailable(dataPointAttrBubble, value);
        }

        // 在数据系列层面上起作用
        // 序列的属性
        VanChartAttrBubble seriesAttrBubble = ((VanChartDataSeries) getSeries(dataPoint.getSeriesIndex())).getAttrBubble();
        if (seriesAttrBubble != null) {
            return isAvailable(seriesAttrBubble, value);
        }

        // 在图表层面上起作用
        VanChartAttrBubble chartAttrBubble = (VanChartAttrBubble) getConditionCollection().getDefaultAttr().getExisted(VanChartAttrBubble.class);
        if (chartAttrBubble != null) {
            return isAvailable(chartAttrBubble, value);
        }

        return true;
    }

    @Override
    protected boolean isNullDisplay(VanChartScatterDataPoint vsdp) {
        // True whenever the mode's value is present.
        return !isDataPointValueIsNull(vsdp);
    }

    @Override
    public boolean isDataPointValueIsNull(VanChartScatterDataPoint vsdp) {
        // Follows the same mode switch as getDataPointValue, so a point is null exactly when the
        // value used for sizing is missing.
        return isForceBubble() ? vsdp.isValueIsNull() : vsdp.isSizeIsNull();
    }

    /**
     * 根据配置和数据项的值来确定是否要显示出这个数据项
     *
     * @param attrBubble 气泡图的属性
     * @param value      值
     * @return 是否显示这个数据项
     */
    private boolean isAvailable(VanChartAttrBubble attrBubble, double value) {
        // Zero and positive values always pass; a negative one passes only when the attribute
        // allows negatives.
        if ((!attrBubble.isDisplayNegative()) && (value < 0)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据数据点 初始化气泡数据项的半径等信息
     */
    @Override
    protected void initAllBubbleDataPoint() {
        //为每一个数据项设定是否显示
        initAllDataPointDisplay();

        //初始化所有数据项里边的最大值和最小值
        initMinAndMaxDisplay();

        //初始化所有数据项的半径
        initAllDataPointRadius();

        //初始化所有数据项的位置
        initAllDataPointPosition4ForceBubble();
    }

    /**
     * 判断每个数据项中设置的气泡属性,并且把这些设置保存到数据项里边
     */
    private void initMinAndMaxDisplay() {
        // Classifies each visible point by where its bubble attribute comes from. IN_SERIES points
        // widen their series range and IN_ALL points widen the chart-wide range. Absolute values
        // are used, matching the radius formula.
        int seriesLength = getSeriesSize();

        for (int i = 0; i < seriesLength; i++) {
            VanChartDataSeries series = (VanChartDataSeries) getSeries(i);
            // Starting at (-MAX_VALUE, MAX_VALUE) lets the first value set both bounds. A series
            // with no IN_SERIES point keeps these sentinels, but no point reads them then.
            MaxAndMin maxAndMin = new MaxAndMin(-Double.MAX_VALUE, Double.MAX_VALUE);
            maxAndMinDisplay.getSeriesMaxAndMinMap().put(series.getSeriesName(), maxAndMin);
            int dataPointCount = series.getDataPointCount();

            for (int dataPointIndex = 0; dataPointIndex < dataPointCount; dataPointIndex++) {
                VanChartBubbleDataPoint vanChartBubbleDataPoint = (VanChartBubbleDataPoint) series.getDataPoint(dataPointIndex);
                // 如果这个数据项已经标记为不显示,则不继续处理
                if (vanChartBubbleDataPoint.getBubbleDisplay() != DisplayType.NO_DISPLAY) {
                    VanChartAttrBubble dataPointAttrBubble = vanChartBubbleDataPoint.getAttrBubble();
                    VanChartAttrBubble seriesAttrBubble = series.getAttrBubble();

                    // Same precedence as isDisplayDataPointWithAttrBubble: a point's own attribute
                    // beats its series', which beats the chart default.
                    if (dataPointAttrBubble != null) {
                        // 设置为在数据项上起作用
                        vanChartBubbleDataPoint.setBubbleDisplay(DisplayType.INDEPENDENT);
                    } else if (seriesAttrBubble != null) {
                        // 设置为在序列上起作用
                        vanChartBubbleDataPoint.setBubbleDisplay(DisplayType.IN_SERIES);
                        // 求最大 最小值
                        double value = Math.abs(getDataPointValue(vanChartBubbleDataPoint));
                        if (value > maxAndMin.getMax()) {
                            maxAndMin.setMax(value);
                        }
                        if (value < maxAndMin.getMin()) {
                            maxAndMin.setMin(value);
                        }
                    } else {
                        // 设置为在所有都起作用
                        vanChartBubbleDataPoint.setBubbleDisplay(DisplayType.IN_ALL);
                        // 求最大 最小值
                        double value = Math.abs(getDataPointValue(vanChartBubbleDataPoint));
                        // This range is shared by IN_ALL points of every series, so their sizes
                        // compare across the whole chart.
                        if (value > maxAndMinDisplay.getMaxAndMin().getMax()) {
                            maxAndMinDisplay.getMaxAndMin().setMax(value);
                        }
                        if (value < maxAndMinDisplay.getMaxAndMin().getMin()) {
                            maxAndMinDisplay.getMaxAndMin().setMin(value);
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化所有数据项的半径
     */
    private void initAllDataPointRadius() {
        // Must run after initMinAndMaxDisplay, whose ranges and display types it reads.
        int seriesLength = getSeriesSize();

        for (int i = 0; i < seriesLength; i++) {
            VanChartDataSeries series = (VanChartDataSeries) getSeries(i);
            int dataPointCount = series.getDataPointCount();

            for (int j = 0; j < dataPointCount; j++) {
                VanChartBubbleDataPoint vanp = (VanChartBubbleDataPoint) series.getDataPoint(j);

                // Hidden points get radius 0, so their marker and shape collapse to nothing.
                if (vanp.getBubbleDisplay() == DisplayType.NO_DISPLAY) {
                    // 他的半径设置为0
                    vanp.setRadius(0);
                } else if (vanp.getBubbleDisplay() == DisplayType.IN_SERIES) {
                    VanChartAttrBubble vanChartAttrBubble = series.getAttrBubble();
                    // 得到他在series中互相比较得到的最大小值
                    MaxAndMin maxAndMin = maxAndMinDisplay.getSeriesMaxAndMinMap().get(vanp.getSeriesName());
                    // Scaled only against points of the same series that also use the series
                    // attribute.
                    vanp.setRadius(getDataPointRadius(vanp, maxAndMin.getMin(), maxAndMin.getMax(), vanChartAttrBubble));
                } else if (vanp.getBubbleDisplay() == DisplayType.IN_ALL) {
                    // 图表中所有的数据项互相比较权衡后得到的值
                    VanChartAttrBubble vanChartAttrBubble = getDefaultAttrBubble();
                    MaxAndMin maxAndMin = maxAndMinDisplay.getMaxAndMin();
                    // Scaled against every IN_ALL point in the chart using the chart default
                    // sizes.
                    vanp.setRadius(getDataPointRadius(vanp, maxAndMin.getMin(), maxAndMin.getMax(), vanChartAttrBubble));
                } else if (vanp.getBubbleDisplay() == DisplayType.INDEPENDENT) {
                    // 数据项上面单独的半径设置
                    vanp.setRadius(vanp.getAttrBubble().getMinDiameter() / 2d);
                }
            }
        }
    }

    /**
     * Gives every visible point IN_ALL as a provisional type that initMinAndMaxDisplay refines. It
     * must run first, because that pass skips NO_DISPLAY points.
     */
    private void initAllDataPointDisplay() {
        int seriesLength = getSeriesSize();

        for (int i = 0; i < seriesLength; i++) {
            VanChartDataSeries series = (VanChartDataSeries) getSeries(i);
            int dataPointCount = series.getDataPointCount();

            for (int j = 0; j < dataPointCount; j++) {
                VanChartBubbleDataPoint vanp = (VanChartBubbleDataPoint) series.getDataPoint(j);
                vanp.setBubbleDisplay(isDisplayDataPoint(vanp) ? DisplayType.IN_ALL : DisplayType.NO_DISPLAY);
            }
        }
    }

    @Override
    protected Rectangle2D getDataPointLabelBoundsWithPosition(Dimension2D ds, Rectangle2D bounds, int position, DataPoint dp) {
        // In force mode a label appears only if it fits the square inscribed in the bubble, whose
        // side is sqrt(2) * diameter / 2. Example: a 40-wide bubble allows floor(28.28) = 28, so a
        // 30-wide label gets an empty rectangle.
        if (isForceBubble() && (ds.getWidth() > Math.floor(Math.sqrt(2d) * dp.getShape().getBounds().getWidth() / 2) || ds.getHeight() > Math.floor(Math.sqrt(2d) * dp.getShape().getBounds().getHeight() / 2))) {
            return new Rectangle2D.Double(0, 0, 0, 0);
        }

        // Otherwise the label is centred on the given bounds.
        double x = bounds.getX() + (bounds.getWidth() - ds.getWidth()) / 2;
        double y = bounds.getY() + (bounds.getHeight() - ds.getHeight()) / 2;

        return new Rectangle2D.Double(x, y, ds.getWidth(), ds.getHeight());
    }

    /**
     * 得到数据项的值
     *
     * @param vsdp 数据项
     * @return 该数据项的值
     */
    @Override
    public double getDataPointValue(VanChartScatterDataPoint vsdp) {
        // Force mode sizes and filters by the point's value, other modes by its size value.
        return isForceBubble() ? vsdp.getValue() : vsdp.getSizeValue();
    }

    /**
     * 初始化所有数据项的位置,基于碰撞原理
     */
    protected void initAllDataPointPosition4ForceBubble() {
        // Outside force mode the stored positions are left alone and the scatter coordinates are
        // used.
        if (isForceBubble()) {
            calculateForceBubblePosition();
        }
    }

    private void calculateForceBubblePosition() {
        int seriesSize = getSeriesSize();
        for (int i = 0; i < seriesSize; i++) {
            // Cluster centres must exist before the loop below, which reads them for every node.
            seriesClusterMap.put(getSeries(i).getSeriesName(), getMaxForceBubble(i));
        }


        List<VanChartBubbleDataPoint> nodes = new ArrayList<VanChartBubbleDataPoint>();
        // 所有的点
        for (int i = 0; i < seriesSize; i++) {
            VanChartDataSeries series = (VanChartDataSeries) getSeries(i);
            int dataPointCount = series.getDataPointCount();
            for (int j = 0; j < dataPointCount; j++) {
                VanChartBubbleDataPoint vanp = (VanChartBubbleDataPoint) series.getDataPoint(j);
                nodes.add(vanp);
            }
        }

        // Gravity also serves as the starting cooling value and alphaMin as its end; alpha scales
        // the pull toward the centre, charge the push between overlapping bubbles, friction the
        // carried velocity.
        double[] size = new double[]{getBounds().getWidth(), getBounds().getHeight()};
        double gravity = 0.1;
        double alphaMin = 0.005;
        // 相同序列的附加距离
        int sameSeriesDistanceAppend = 2;
        // 不同序列的附加距离
        int otherSeriesDistanceAppend = 2;

        double charge = 0.5;
        double alpha = 0.02;
        double friction = 0.9;

        // Width divided by itself, so for any positive width there is one column.
        int colsAll = (int) Math.ceil(getBounds().getWidth() / getBounds().getWidth());
        // Integer division then ceil of the square root: 10 nodes give ceil(sqrt(10)) = 4 rows, so
        // all = 4.
        int rowsAll = (int) Math.ceil(Math.sqrt(nodes.size() / colsAll));
        int all = colsAll * rowsAll;

        // With 4 cells on a 400 by 200 area, offsets are 100 and 50; node 5 starts at column 5 % 4
        // = 1 and row 5 / 4 = 1.
        int offsetX = (int) Math.floor(getBounds().getWidth() / all);
        int offsetY = (int) Math.floor(getBounds().getHeight() / rowsAll);

        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).setPosX(getBounds().getX() + i % rowsAll * offsetX);
            nodes.get(i).setPosY(getBounds().getY() + i / all * offsetY);

            // Previous positions start equal to the current ones, so the first velocity step adds
            // nothing.
            nodes.get(i).setPx(nodes.get(i).getPosX());
            nodes.get(i).setPy(nodes.get(i).getPosY());
        }


        // Cooling falls from 0.1 to 0.005 in steps of 0.001 above 0.07, 0.0005 above 0.01 and
        // 0.00005 below, about 250 passes in all.
        for (double cooling = gravity; cooling >= alphaMin; cooling -= (cooling > 0.07 ? 0.001 : cooling > 0.01 ? 0.0005 : 0.00005)) {

            double n = nodes.size();
            // Each node moves this fraction of its distance to the centre; at the start 0.1 * 0.02
            // = 0.002.
            double k = cooling * alpha;
            double x = size[0] / 2;
            double y = size[1] / 2;
            // Walks i from 0 to n - 1.
            for (int i = -1; ++i < n; ) {
                VanChartBubbleDataPoint o = nodes.get(i);
                o.setPosX(o.getPosX() + (x - o.getPosX()) * k);
                o.setPosY(o.getPosY() + (y - o.getPosY()) * k);
            }

            // Momentum step: the current position becomes the previous one, then the node moves on
            // by friction times the last displacement, that is pos + (pos - oldPrev) * 0.9.
            for (int i = -1; ++i < n; ) {
                VanChartBubbleDataPoint o = nodes.get(i);
                double ox = o.getPx();
                double oy = o.getPy();

                o.setPx(o.getPosX());
                o.setPy(o.getPosY());
                o.setPosX(o.getPosX() - (ox - o.getPx()) * friction);
                o.setPosY(o.getPosY() - (oy - o.getPy()) * friction);
            }

            for (int i = 0; i < nodes.size(); i++) {
                VanChartBubbleDataPoint nodea = nodes.get(i);
                VanChartBubbleDataPoint maxNode = seriesClusterMap.get(nodea.getSeriesName());
                // Each non-centre node is moved toward the distance radiusA + radiusB from its
                // series centre, with the centre moved the same amount the other way. Example: d =
                // 50, l = 30, cooling 0.1 gives factor 0.04, a 4% step for each. At d = 0 the
                // factor stays 0 and nothing moves.
                if (!dataPointEquals(maxNode, nodea)) {
                    // 和本序列最大的气泡比较
                    double x0 = nodea.getPosX() - maxNode.getPosX();
                    double y0 = nodea.getPosY() - maxNode.getPosY();
                    double d = Math.sqrt(x0 * x0 + y0 * y0);
                    double l = nodea.getRadius() + maxNode.getRadius();
                    if (d != l) {
                        if (d != 0) {
                            d = (d - l) / d * cooling;
                        }
                        x = x0 * d;
                        y = y0 * d;
                        nodea.setPosX(nodea.getPosX() - x);
                        nodea.setPosY(nodea.getPosY() - y);

                        maxNode.setPosX(maxNode.getPosX() + x);
                        maxNode.setPosY(maxNode.getPosY() + y);
                    }
                }
            }

            // Every ordered pair is visited, so each pair is pushed twice per pass. Only
            // overlapping pairs, closer than their radii plus a 2-pixel gap, are moved apart, with
            // half the gap closed per push.
            for (int i = 0; i < nodes.size(); i++) {
                VanChartBubbleDataPoint nodea = nodes.get(i);
                for (int j = 0; j < nodes.size(); j++) {
                    VanChartBubbleDataPoint nodeb = nodes.get(j);
                    if (!dataPointEquals(nodeb, nodea)) {

                        // 和 其他所有气泡 比较
                        double x0 = nodea.getPosX() - nodeb.getPosX();
                        double y0 = nodea.getPosY() - nodeb.getPosY();
                        double d = Math.sqrt(x0 * x0 + y0 * y0);

                        double l = nodea.getRadius() + nodeb.getRadius();
                        // Two nodes are in the same series when their cluster centres are the same
                        // point.
                        if (dataPointEquals(seriesClusterMap.get(nodea.getSeriesName()), seriesClusterMap.get(nodeb.getSeriesName()))) {
                            // 是一个系列的
                            l += sameSeriesDistanceAppend;
                        } else {
                            // 不是一个系列
                            l += otherSeriesDistanceAppend;
                        }

                        if (d < l) {
                            if (d != 0) {
                                d = (d - l) / d * charge;
                            }
                            x = x0 * d;
                            y = y0 * d;
                            nodea.setPosX(nodea.getPosX() - x);
                            nodea.setPosY(nodea.getPosY() - y);
                            nodeb.setPosX(nodeb.getPosX() + x);
                            nodeb.setPosY(nodeb.getPosY() + y);
                        }
                    }
                }
            }

        }
    }

    /**
     * Points count as equal when series and category index match, regardless of object identity.
     */
    private boolean dataPointEquals(VanChartBubbleDataPoint maxNode, VanChartBubbleDataPoint nodea) {
        return maxNode.getSeriesIndex() == nodea.getSeriesIndex() && maxNode.getCategoryIndex() == nodea.getCategoryIndex();
    }

    /**
     * 得到某个系列里面的数字最大的那个气泡图
     *
     * @param seriesIndex 系列index
     * @return 这个系列中数字最大的那个气泡图
     */
    private VanChartBubbleDataPoint getMaxForceBubble(int seriesIndex) {
        // Starts at -100 with index 0, so if every value is -100 or less the first point is taken.
        // Ties keep the earliest point.
        double value = -100;
        int seq = 0;
        VanChartDataSeries series = (VanChartDataSeries) getSeries(seriesIndex);
        int dataPointCount = series.getDataPointCount();
        for (int j = 0; j < dataPointCount; j++) {
            double v = ((VanChartBubbleDataPoint) series.getDataPoint(j)).getValue();
            if (v > value) {
                value = v;
                seq = j;
            }
        }

        return (VanChartBubbleDataPoint) series.getDataPoint(seq);
    }

    /**
     * 设置气泡的背景、大小和形状
     *
     * @param m    绘制的marker
     * @param marr 对应的marker属性
     * @param mg   对应的markGlyph
     * @param vsdp 对应的数据项
     * @param pointColor 数据项的颜色
     * @param x    点的中心横坐标
     * @param y    点的中心纵坐标
     */
    @Override
    protected void dealMarkerShapeAndColor(Marker m, VanChartAttrMarker marr, MarkerGlyph mg, VanChartScatterDataPoint vsdp, Color pointColor, float x, float y) {

        // The background is set first; the stored radius then drives both the marker size and its
        // 2r-wide shape.
        dealMarkerBackGround(m, vsdp, pointColor);
        //气泡的大小体现在marker的大小上
        double markSize = ((VanChartBubbleDataPoint) vsdp).getRadius();
        m.setSize(markSize);//x,y是圆心坐标
        setMakerGlyphShapeWithDataPoint(mg, x, y, markSize, vsdp);
    }

    @Override
    protected void setMakerGlyphShapeWithDataPoint(MarkerGlyph mg, float x, float y, double markSize, VanChartScatterDataPoint dataPoint) {
        if (isForceBubble()) {
            // 如果是自由气泡图的话则采用基于碰撞试验计算的位置
            VanChartBubbleDataPoint bubbleDataPoint = (VanChartBubbleDataPoint) dataPoint;
            // The simulated centre replaces the x and y passed in.
            mg.setShape(new Rectangle2D.Double(bubbleDataPoint.getPosX() - markSize, bubbleDataPoint.getPosY() - markSize, markSize * 2, markSize * 2));
        } else {
            // 否则使用正常的散点位置
            mg.setShape(new Rectangle2D.Double(x - markSize, y - markSize, markSize * 2, markSize * 2));
        }
    }


    @Override
    protected Background getMarkerBackground() {
        return Marker.SCATTER_PLOT_BACKROUNG;
    }

    @Override
    protected boolean isNegative(VanChartScatterDataPoint vsdp) {
        // The sign is taken from the same value getDataPointValue picks for the current mode.
        return getDataPointValue(vsdp) < 0;
    }
}
