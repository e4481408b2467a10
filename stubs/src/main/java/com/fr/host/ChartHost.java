/* Stand-in for the host's part (the report platform cannot be had here): it loads the plug-in as the host does and takes one command. */
package com.fr.host;

import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.Legend;
import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartdata.BubbleChartData;
import com.fr.chart.chartdata.NormalChartData;
import com.fr.chart.chartglyph.LegendGlyph;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.chart.fun.IndependentChartProvider;
import com.fr.design.beans.BasicBeanPane;
import com.fr.design.chart.fun.IndependentChartUIProvider;
import com.fr.design.gui.frpane.AttributeChangeListener;
import com.fr.design.mainframe.chart.AbstractChartAttrPane;
import com.fr.design.mainframe.chart.gui.ChartDataPane;
import com.fr.design.mainframe.chart.gui.ChartStylePane;
import com.fr.design.mainframe.chart.gui.data.report.AbstractReportDataContentPane;
import com.fr.design.mainframe.chart.gui.data.table.AbstractTableDataContentPane;
import com.fr.design.mainframe.chart.gui.type.AbstractChartTypePane;
import com.fr.general.Inter;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.range.component.ColorSelectBox4RangeLegend;
import com.fr.script.Calculator;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.xml.parsers.DocumentBuilderFactory;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Usage: list | xml CHART PRESET | render CHART PRESET|FILE.xml DATA.csv [OUT.png] | design CHART PRESET|FILE.xml
 */
public class ChartHost {

    public static final int WIDTH = 800;
    public static final int HEIGHT = 600;
    private static final int LEGEND_HEIGHT = 80;
    private static final int RESOLUTION = 96;

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        if (args.length == 1 && "list".equals(args[0])) {
            for (IndependentChartProvider provider : loadProviders()) {
                out.println(Inter.getLocText(provider.getChartName()) + "\t" + provider.getChartTypes().length + " presets");
            }
        } else if (args.length == 3 && "xml".equals(args[0])) {
            out.println(toXML(loadChart(args[1], args[2])));
        } else if ((args.length == 4 || args.length == 5) && "render".equals(args[0])) {
            Chart chart = loadChart(args[1], args[2]);
            out.println(render(chart, readCSV(new File(args[3])), args.length == 5 ? new File(args[4]) : null).toString(2));
        } else if (args.length == 3 && "design".equals(args[0])) {
            final Chart chart = loadChart(args[1], args[2]);
            final Designer designer = new Designer(loadUI(args[1]), chart);
            final PrintStream xml = out;
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    designer.open(new Runnable() {
                        public void run() {
                            designer.update();
                            xml.println(toXML(chart));
                        }
                    });
                }
            });
        } else {
            System.err.println("usage: list | xml CHART PRESET | render CHART PRESET|FILE.xml DATA.csv [OUT.png] | design CHART PRESET|FILE.xml");
            System.exit(2);
        }
    }

    /**
     * Creates the providers that the plug-in's manifest names.
     */
    public static List<IndependentChartProvider> loadProviders() throws Exception {
        List<IndependentChartProvider> providers = new ArrayList<IndependentChartProvider>();
        for (Element element : manifestCharts()) {
            providers.add((IndependentChartProvider) Class.forName(element.getAttribute("provider")).newInstance());
        }
        return providers;
    }

    static List<Element> manifestCharts() throws Exception {
        List<Element> charts = new ArrayList<Element>();
        try (InputStream in = ChartHost.class.getClassLoader().getResourceAsStream("plugin.xml")) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("chart");
            for (int i = 0; i < nodes.getLength(); i++) {
                charts.add((Element) nodes.item(i));
            }
        }
        return charts;
    }

    /**
     * The designer UI class that the manifest names beside the provider of the named chart type.
     */
    public static IndependentChartUIProvider loadUI(String chartName) throws Exception {
        for (Element element : manifestCharts()) {
            IndependentChartProvider provider = (IndependentChartProvider) Class.forName(element.getAttribute("provider")).newInstance();
            if (Inter.getLocText(provider.getChartName()).equalsIgnoreCase(chartName)) {
                return (IndependentChartUIProvider) Class.forName(element.getAttribute("ui")).newInstance();
            }
        }
        throw new IllegalArgumentException("no chart named " + chartName);
    }

    /**
     * A preset of the named chart type (a clone, as the host hands out), or a chart saved as XML.
     */
    public static Chart loadChart(String chartName, String presetOrFile) throws Exception {
        if (presetOrFile.endsWith(".xml")) {
            try (InputStreamReader in = new InputStreamReader(new java.io.FileInputStream(presetOrFile), StandardCharsets.UTF_8)) {
                return Chart.readChart(XMLableReader.createXMLableReader(in));
            }
        }
        for (IndependentChartProvider provider : loadProviders()) {
            if (Inter.getLocText(provider.getChartName()).equalsIgnoreCase(chartName)) {
                return (Chart) provider.getChartTypes()[Integer.parseInt(presetOrFile)].clone();
            }
        }
        throw new IllegalArgumentException("no chart named " + chartName);
    }

    public static String toXML(Chart chart) {
        java.io.StringWriter text = new java.io.StringWriter();
        XMLPrintWriter writer = XMLPrintWriter.create(text);
        chart.writeXML(writer);
        writer.flush();
        return text.toString();
    }

    /**
     * Runs the plot's formulas, builds and lays out the plot and legend glyphs, and gives the chart's
     * JSON for the web client; with an image file, paints the glyphs into it.
     */
    public static JSONObject render(Chart chart, ChartData data, File image) throws Exception {
        Plot plot = chart.getPlot();
        plot.dealFormula(Calculator.createCalculator());
        PlotGlyph plotGlyph = plot.createPlotGlyph(data);
        Legend legend = plot.getLegend();
        LegendGlyph legendGlyph = legend == null ? null : legend.createLegendGlyph(plotGlyph);
        plotGlyph.setBounds(new Rectangle2D.Double(0, 0, WIDTH, HEIGHT - LEGEND_HEIGHT));
        if (legendGlyph != null) {
            legendGlyph.setBounds(new Rectangle2D.Double(0, HEIGHT - LEGEND_HEIGHT, WIDTH, LEGEND_HEIGHT));
        }
        plotGlyph.layoutDataSeriesGlyph(RESOLUTION);

        Repository repository = new Repository();
        JSONObject json = chart.toJSONObject(repository, plotGlyph);
        if (legendGlyph != null) {
            json.put("legend", legendGlyph.toJSONObject(repository));
        }
        if (image != null) {
            BufferedImage picture = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = picture.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, WIDTH, HEIGHT);
            plotGlyph.draw(g, RESOLUTION);
            if (legendGlyph != null) {
                legendGlyph.draw(g, RESOLUTION);
            }
            g.dispose();
            ImageIO.write(picture, "png", image);
        }
        return json;
    }

    /**
     * The chart designer's panes of one chart: populated from the chart when built, written back into
     * it by update.
     */
    public static class Designer {
        private final Chart chart;
        public final AbstractChartTypePane typePane;
        public final AbstractChartAttrPane[] attrPanes;
        public final BasicBeanPane<Plot> seriesPane;
        public final AbstractTableDataContentPane tableDataPane;
        public final AbstractReportDataContentPane reportDataPane;

        public Designer(IndependentChartUIProvider ui, Chart chart) {
            this.chart = chart;
            Plot plot = chart.getPlot();
            typePane = ui.getPlotTypePane();
            typePane.populateBean(chart);
            attrPanes = ui.getAttrPaneArray(new AttributeChangeListener() {
                public void attributeChange() {
                }
            });
            for (AbstractChartAttrPane pane : attrPanes) {
                pane.populate(chart);
            }
            seriesPane = ui.getPlotSeriesPane((ChartStylePane) attrPanes[0], plot);
            seriesPane.populateBean(plot);
            ChartDataPane dataPane = new ChartDataPane();
            tableDataPane = ui.getTableDataSourcePane(plot, dataPane);
            reportDataPane = ui.getReportDataSourcePane(plot, dataPane);
        }

        /**
         * The type pane goes last: a changed type replaces the plot with a copy of the preset.
         */
        public void update() {
            for (AbstractChartAttrPane pane : attrPanes) {
                pane.update(chart);
            }
            seriesPane.updateBean(chart.getPlot());
            typePane.updateBean(chart);
        }

        void open(final Runnable onClose) {
            JTabbedPane tabs = new JTabbedPane();
            tabs.addTab("Type", typePane);
            JPanel data = new JPanel(new GridLayout(2, 1));
            data.add(tableDataPane);
            data.add(reportDataPane);
            tabs.addTab("Data", data);
            tabs.addTab("Series", seriesPane);
            for (AbstractChartAttrPane pane : attrPanes) {
                tabs.addTab(pane.getClass().getSimpleName(), new JScrollPane(pane));
            }
            JPanel colour = new JPanel();
            colour.add(new ColorSelectBox4RangeLegend(120));
            tabs.addTab("Range legend colour", colour);
            JFrame frame = new JFrame("Chart designer");
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    onClose.run();
                }
            });
            frame.add(tabs);
            frame.setSize(WIDTH, HEIGHT);
            frame.setVisible(true);
        }
    }

    /**
     * Header series,x,y,size gives bubble data (one item a series); header series,category,value gives
     * normal data (a category by series grid). An empty cell is a missing value.
     */
    public static ChartData readCSV(File file) throws Exception {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        String header = lines.get(0).trim();
        Map<String, List<String[]>> rows = new LinkedHashMap<String, List<String[]>>();
        List<String> categories = new ArrayList<String>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] cells = (line + ",,,").split(",", -1);
            if (!rows.containsKey(cells[0])) {
                rows.put(cells[0], new ArrayList<String[]>());
            }
            rows.get(cells[0]).add(cells);
            if (!categories.contains(cells[1])) {
                categories.add(cells[1]);
            }
        }
        String[] series = rows.keySet().toArray(new String[0]);
        if ("series,x,y,size".equals(header)) {
            String[][][] columns = new String[3][series.length][];
            for (int i = 0; i < series.length; i++) {
                List<String[]> points = rows.get(series[i]);
                for (int c = 0; c < 3; c++) {
                    columns[c][i] = new String[points.size()];
                    for (int j = 0; j < points.size(); j++) {
                        columns[c][i][j] = points.get(j)[c + 1].trim();
                    }
                }
            }
            return new BubbleChartData(series, columns[0], columns[1], columns[2]);
        }
        if ("series,category,value".equals(header)) {
            String[][] values = new String[series.length][categories.size()];
            for (int i = 0; i < series.length; i++) {
                for (String[] cells : rows.get(series[i])) {
                    values[i][categories.indexOf(cells[1])] = cells[2].trim();
                }
            }
            return new NormalChartData(categories.toArray(), series, values);
        }
        throw new IllegalArgumentException("unknown CSV header: " + header);
    }
}
