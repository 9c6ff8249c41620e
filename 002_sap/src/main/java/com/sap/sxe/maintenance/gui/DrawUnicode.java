package com.sap.sxe.maintenance.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.text.AttributedString;
import java.util.Hashtable;

/**
 * DrawUnicode is a test utility used to demonstrate how to display Unicode characters in Java. This utility is not
 * used in the upload process.
 */
public class DrawUnicode extends Component {

	/**
	 * TextLayout for the string to paint.
	 */
	private TextLayout textLayout;

	/**
	 * Constructor.
	 * 
	 * @param myString
	 *            String to display
	 */
	public DrawUnicode(String myString) {
		// A null transform with antialiasing and fractional metrics both off fixes the
		// measurements that computeLayoutOrigin later uses to centre the text.
		FontRenderContext frc = new FontRenderContext(null, false, false);

		Hashtable<TextAttribute, Object> map = new Hashtable<TextAttribute, Object>();
		map.put(TextAttribute.SIZE, new Float(18.0));
		AttributedString as = new AttributedString(myString, map);

		textLayout = new TextLayout(as.getIterator(), frc);
	}

	/**
	 * Computes the location of the text layout.
	 * 
	 * @return the origin of the text layout
	 */
	private Point2D computeLayoutOrigin() {
		Dimension size = getSize();
		Point2D.Float origin = new Point2D.Float();

		// Center the layout within the component.
		origin.x = (size.width - textLayout.getAdvance()) / 2;
		// The baseline is placed so that ascent and descent are centred together; for example a
		// height of 100 with ascent 14 and descent 4 gives y = (100 - 4 + 14) / 2 = 55.
		origin.y = (size.height - textLayout.getDescent() + textLayout.getAscent()) / 2;

		return origin;
	}

	/**
	 * Overridden paint method.
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D graphics2D = (Graphics2D) g;
		Point2D origin = computeLayoutOrigin();

		textLayout.draw(graphics2D, (float) origin.getX(), (float) origin.getY());
	}

	public static void main(String[] args) {

		Component sample = new DrawUnicode("עברית日本語文字列");

		Frame sampleFrame = new Frame("Unicode display");
		sampleFrame.add(sample);
		sampleFrame.setBackground(Color.lightGray);
		sampleFrame.setSize(400, 100);
		sampleFrame.show();
	}
}
