/*
 * A color picker pane whose central area shows the chart map palette as a grid of clickable cells,
 * followed by a small gap and a separator; getColorArray returns the same palette, so cells and
 * array match.
 */
package com.fr.plugin.chart.range.component;

import com.fr.chart.base.ChartConstants;
import com.fr.design.style.color.ColorCell;
import com.fr.design.style.color.ColorSelectPane;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class ColorSelectPane4RangeLegend extends ColorSelectPane {
    public ColorSelectPane4RangeLegend() {
        super(false);
    }


    @Override
    public void initCenterPaneChildren(JPanel panel) {
        JPanel colorPane = new JPanel();
        panel.add(colorPane);
        // Five rows of eight with 5-pixel gaps; GridLayout adds columns if the palette has more
        // than forty entries.
        colorPane.setLayout(
                new GridLayout(5, 8, 5, 5)
        );
        for (int i = 0; i < ChartConstants.MAP_COLOR_ARRAY.length; i++) {
            colorPane.add(new ColorCell(ChartConstants.MAP_COLOR_ARRAY[i], this));
        }
        panel.add(Box.createVerticalStrut(5));
        panel.add(new JSeparator());
    }

    @Override
    protected Color[] getColorArray() {
        return ChartConstants.MAP_COLOR_ARRAY;
    }

}
