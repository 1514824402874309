// Stand-in for SmartRefreshLayout 1.0.x's internal PathsView: only what this app calls.
package com.scwang.smartrefresh.layout.internal.pathview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws vector icons given as SVG path data (commands M, L, H, V, Z in upper and lower case),
 * scaled to fit the view and centred.
 */
public class PathsView extends View {

    private final List<Path> mPaths = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();

    public PathsView(Context context) {
        super(context);
        mPaint.setColor(0xffaaaaaa);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void parserPaths(String... paths) {
        mPaths.clear();
        mBounds.setEmpty();
        RectF pathBounds = new RectF();
        for (String data : paths) {
            Path path = parse(data);
            path.computeBounds(pathBounds, true);
            if (mBounds.isEmpty()) {
                mBounds.set(pathBounds);
            } else {
                mBounds.union(pathBounds);
            }
            mPaths.add(path);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaths.isEmpty() || mBounds.width() <= 0 || mBounds.height() <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(width / mBounds.width(), height / mBounds.height());
        int saveCount = canvas.save();
        canvas.translate(getPaddingLeft() + (width - mBounds.width() * scale) / 2,
                getPaddingTop() + (height - mBounds.height() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.translate(-mBounds.left, -mBounds.top);
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
        canvas.restoreToCount(saveCount);
    }

    private static Path parse(String data) {
        Path path = new Path();
        List<Object> tokens = tokenize(data);
        float x = 0, y = 0, startX = 0, startY = 0;
        char command = 'M';
        int i = 0;
        while (i < tokens.size()) {
            Object token = tokens.get(i);
            if (token instanceof Character) {
                command = (Character) token;
                i++;
                if (command == 'Z' || command == 'z') {
                    path.close();
                    x = startX;
                    y = startY;
                }
                continue;
            }
            boolean relative = Character.isLowerCase(command);
            switch (Character.toUpperCase(command)) {
                case 'M': {
                    float nx = (Float) tokens.get(i) + (relative ? x : 0);
                    float ny = (Float) tokens.get(i + 1) + (relative ? y : 0);
                    i += 2;
                    path.moveTo(nx, ny);
                    x = startX = nx;
                    y = startY = ny;
                    // Further coordinate pairs after a move are line-tos.
                    command = relative ? 'l' : 'L';
                    break;
                }
                case 'L': {
                    x = (Float) tokens.get(i) + (relative ? x : 0);
                    y = (Float) tokens.get(i + 1) + (relative ? y : 0);
                    i += 2;
                    path.lineTo(x, y);
                    break;
                }
                case 'H':
                    x = (Float) tokens.get(i) + (relative ? x : 0);
                    i++;
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = (Float) tokens.get(i) + (relative ? y : 0);
                    i++;
                    path.lineTo(x, y);
                    break;
                default:
                    // Curve and arc commands (C, S, Q, T, A) throw here, while the library's
                    // PathsView parses full SVG path data.
                    throw new IllegalArgumentException("Unsupported path command " + command);
            }
        }
        return path;
    }

    /** Splits path data into command letters and numbers. */
    private static List<Object> tokenize(String data) {
        List<Object> tokens = new ArrayList<>();
        int i = 0;
        int n = data.length();
        while (i < n) {
            char c = data.charAt(i);
            if (Character.isLetter(c) && c != 'e' && c != 'E') {
                tokens.add(c);
                i++;
            } else if (c == '-' || c == '.' || Character.isDigit(c)) {
                int start = i;
                i++;
                boolean dot = c == '.';
                while (i < n) {
                    char d = data.charAt(i);
                    if (Character.isDigit(d)) {
                        i++;
                    } else if (d == '.' && !dot) {
                        dot = true;
                        i++;
                    } else if ((d == 'e' || d == 'E') && i + 1 < n) {
                        i += (data.charAt(i + 1) == '-' || data.charAt(i + 1) == '+') ? 2 : 1;
                    } else {
                        break;
                    }
                }
                tokens.add(Float.parseFloat(data.substring(start, i)));
            } else {
                i++;
            }
        }
        return tokens;
    }
}
