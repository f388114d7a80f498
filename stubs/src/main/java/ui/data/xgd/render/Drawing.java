package ui.data.xgd.render;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native design database: the graphics data (XGD) that a native viewer, such as
 * the waveform viewer's executive, hands to the program as a stream, and that the program's
 * renderer draws. The stream of the stand-in is a plain list of drawing operations: the magic
 * "XGDW", the width and height of the drawing, then operations, each a byte code and its values
 * (ints, and a UTF string for text): a colour, a line, a filled or outlined rectangle, a filled
 * polygon, a text at its baseline, a font size.
 */
public final class Drawing {

  private static final int MAGIC = 0x58474457;
  private static final int COLOR = 1;
  private static final int LINE = 2;
  private static final int FILL_RECT = 3;
  private static final int RECT = 4;
  private static final int POLYGON = 5;
  private static final int TEXT = 6;
  private static final int FONT_SIZE = 7;
  private static final int CLIP = 8;
  private static final int UNCLIP = 9;

  /** The operations read from a stream: each an array of the code and its ints; texts beside them. */
  private final List<int[]> operations = new ArrayList<>();
  private final List<String> texts = new ArrayList<>();
  private final Dimension size;

  private Drawing(Dimension size) {
    this.size = size;
  }

  /** The size of the drawing. */
  public Dimension getSize() {
    return new Dimension(size);
  }

  /** The drawing of a stream; an empty one when the stream holds none. */
  public static Drawing read(InputStream stream) {
    try {
      DataInputStream in = new DataInputStream(stream);
      if (in.readInt() != MAGIC) {
        return new Drawing(new Dimension(0, 0));
      }
      Drawing drawing = new Drawing(new Dimension(in.readInt(), in.readInt()));
      while (true) {
        int code;
        try {
          code = in.readUnsignedByte();
        } catch (EOFException end) {
          break;
        }
        int count = arity(code);
        if (count < 0) {
          break;
        }
        int[] operation = new int[count + 1];
        operation[0] = code;
        if (code == POLYGON) {
          int points = in.readInt();
          operation = new int[2 + 2 * points];
          operation[0] = code;
          operation[1] = points;
          for (int i = 0; i < 2 * points; i++) {
            operation[2 + i] = in.readInt();
          }
        } else {
          for (int i = 1; i <= count; i++) {
            operation[i] = in.readInt();
          }
        }
        if (code == TEXT) {
          drawing.texts.add(in.readUTF());
        }
        drawing.operations.add(operation);
      }
      return drawing;
    } catch (IOException e) {
      return new Drawing(new Dimension(0, 0));
    }
  }

  private static int arity(int code) {
    switch (code) {
      case COLOR:
      case FONT_SIZE:
        return 1;
      case LINE:
      case FILL_RECT:
      case RECT:
      case CLIP:
        return 4;
      case POLYGON:
        return 1;
      case TEXT:
        return 2;
      case UNCLIP:
        return 0;
      default:
        return -1;
    }
  }

  /** Draws the operations onto the graphics. */
  public void render(Graphics2D g) {
    if (g == null) {
      return;
    }
    java.awt.Shape clip = g.getClip();
    Font font = g.getFont();
    g.setStroke(new BasicStroke(1));
    int text = 0;
    for (int[] operation : operations) {
      switch (operation[0]) {
        case COLOR:
          g.setColor(new Color(operation[1], true));
          break;
        case FONT_SIZE:
          g.setFont(font.deriveFont((float) operation[1]));
          break;
        case LINE:
          g.drawLine(operation[1], operation[2], operation[3], operation[4]);
          break;
        case FILL_RECT:
          g.fillRect(operation[1], operation[2], operation[3], operation[4]);
          break;
        case RECT:
          g.drawRect(operation[1], operation[2], operation[3], operation[4]);
          break;
        case CLIP:
          g.clipRect(operation[1], operation[2], operation[3], operation[4]);
          break;
        case UNCLIP:
          g.setClip(clip);
          break;
        case POLYGON:
          Polygon polygon = new Polygon();
          for (int i = 0; i < operation[1]; i++) {
            polygon.addPoint(operation[2 + 2 * i], operation[3 + 2 * i]);
          }
          g.fillPolygon(polygon);
          break;
        case TEXT:
          g.drawString(texts.get(text++), operation[1], operation[2]);
          break;
        default:
          break;
      }
    }
    g.setClip(clip);
    g.setFont(font);
  }

  /** Writes the operations of a drawing, as a native viewer does. */
  public static final class Writer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    public Writer(int width, int height) {
      write(MAGIC, width, height);
    }

    private void write(int... values) {
      try {
        for (int value : values) {
          out.writeInt(value);
        }
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }

    private void code(int code) {
      try {
        out.writeByte(code);
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }

    public Writer color(Color color) {
      code(COLOR);
      write(color.getRGB());
      return this;
    }

    public Writer fontSize(int size) {
      code(FONT_SIZE);
      write(size);
      return this;
    }

    public Writer line(int x1, int y1, int x2, int y2) {
      code(LINE);
      write(x1, y1, x2, y2);
      return this;
    }

    public Writer fillRect(int x, int y, int width, int height) {
      code(FILL_RECT);
      write(x, y, width, height);
      return this;
    }

    public Writer rect(int x, int y, int width, int height) {
      code(RECT);
      write(x, y, width, height);
      return this;
    }

    public Writer clip(int x, int y, int width, int height) {
      code(CLIP);
      write(x, y, width, height);
      return this;
    }

    public Writer unclip() {
      code(UNCLIP);
      return this;
    }

    public Writer polygon(int[] xs, int[] ys) {
      code(POLYGON);
      write(xs.length);
      for (int i = 0; i < xs.length; i++) {
        write(xs[i], ys[i]);
      }
      return this;
    }

    public Writer text(String text, int x, int baseline) {
      code(TEXT);
      write(x, baseline);
      try {
        out.writeUTF(text);
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
      return this;
    }

    public byte[] toByteArray() {
      return bytes.toByteArray();
    }
  }
}
