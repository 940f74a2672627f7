/*
 * Writes bitmaps to files as JPEG at quality 30. The three overloads that rescale first measure
 * the decoded pixel memory (rowBytes × height). When it is under 3 MiB, they write a first JPEG to
 * an intermediate file, decode it back, scale both axes with a Matrix and write the scaled JPEG to
 * the final file. Every file write goes through write. Most decode and I/O exceptions are printed
 * and swallowed, so a failure shows up as a missing file or a null result.
 */
package com.alsanex.bang.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCompressor {
	/**
	 * 压缩bmp文件
	 * */
	public static void compressBmpToFile(Bitmap bmp, File file) {
		// The target is removed before writing, so if compression or writing fails it is absent or
		// partial rather than holding the previous image.
		if (file.exists()) {
			file.delete();
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// 质量压缩方法，把压缩后的数据存放到baos中
		int quality = 30;
		// This overload does not recycle bmp; the caller still owns it.
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);

		try {
			write(file, baos);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** Writes the bytes to the file and closes it, also when writing fails. */
	private static void write(File file, ByteArrayOutputStream baos) throws IOException {
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(baos.toByteArray());
			fos.flush();
		} finally {
			fos.close();
		}
	}

	/**
	 * 先压缩，小于3M时再按比例缩放
	 * */
	public static Bitmap compressBmpToFile(Bitmap bmp, float width) {
		// Returns the bitmap decoded from Constant.tempPhoto. Under 3 MiB, the JPEG goes first to
		// tempPhoto2, is scaled by width and is written to tempPhoto; otherwise tempPhoto holds
		// the unscaled JPEG.
		boolean isRestoreBmp = false;
		Bitmap retnBmp = null;
		int b = bmp.getRowBytes();
		int c = bmp.getHeight();

		// Uncompressed size: a 1000×800 ARGB_8888 bitmap has rowBytes 4000, so size is 3,200,000,
		// above 3,145,728, and the rescale pass is skipped.
		int size = b * c;
		int length1 = 1024 * 1024 * 3;// 3M
		if (length1 - size > 0) {
			isRestoreBmp = true;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// 质量压缩方法，把压缩后的数据存放到baos中
		int quality = 30;
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);

		// bmp is recycled as soon as its JPEG bytes are in baos, so callers must not draw or reuse
		// it afterwards.
		bmp.recycle();
		// 临时文件路径
		String filename = Constant.tempPhoto;
		if (isRestoreBmp)
			filename = Constant.tempPhoto2;
		// tempPhoto is deleted on every call, so the final decode reads this call's output or
		// finds nothing, never an earlier call's image.
		new File(Constant.tempPhoto).delete();
		File file2 = new File(filename);
		if (file2.exists()) {
			file2.delete();
		}
		try {
			write(new File(filename), baos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isRestoreBmp) {
			Bitmap bit1 = null;
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 1;
				bit1 = BitmapFactory.decodeFile(filename, opts);
			} catch (Exception e1) {
				e1.printStackTrace();
				Log.i("BitmapCompressor", e1.toString());
			}
			if (bit1 != null) {
				int width2 = bit1.getWidth();
				int height2 = bit1.getHeight();

				Matrix matrix = new Matrix();
				// width is a scale factor, not pixels: 0.5 turns an 800×600 decode into 400×300.
				matrix.postScale(width, width); // 长和宽放大缩小的比例

				Bitmap resizeBitmap = Bitmap.createBitmap(bit1, 0, 0, width2,
						height2, matrix, true);
				// Removes the intermediate once its pixels are held in bit1.
				if (file2.exists()) {
					file2.delete();
				}
				// 文件路径
				String filename1 = Constant.tempPhoto;
				File file;
				FileOutputStream fos1;
				try {
					file = new File(filename1);
					fos1 = new FileOutputStream(file);
					ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
					// 质量压缩方法，把压缩后的数据存放到baos中
					int quality1 = 30;
					resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality1,
							baos1);

					fos1.flush();
					fos1.close();

					resizeBitmap.recycle();
					write(file, baos1);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
		// Decodes the result at full resolution (inSampleSize 1); it is null when tempPhoto is
		// missing or cannot be decoded.
		Bitmap bit2 = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;
			bit2 = BitmapFactory.decodeFile(Constant.tempPhoto, opts);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		retnBmp = bit2;
		if (retnBmp == null || retnBmp.equals(""))
		{
			retnBmp = null;
		}
		return retnBmp;

	}

	/**
	 * 先压缩，小于3M时再按比例缩放
	 * */
	public static void compressBmpToFile(Bitmap bmp, File file, float width) {
		// Follows the same flow as the previous method, but the final JPEG goes to file and
		// nothing is returned.
		boolean isRestoreBmp = false;
		int b = bmp.getRowBytes();
		int c = bmp.getHeight();

		int size = b * c;
		int length1 = 1024 * 1024 * 3;// 3M
		if (length1 - size > 0) {
			isRestoreBmp = true;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// 质量压缩方法，把压缩后的数据存放到baos中
		int quality = 30;
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);

		bmp.recycle();
		// 临时文件路径
		String filename = file.getPath();
		if (isRestoreBmp) {
			// Inserts "_temp" before the last dot of the file name: "/a/b.jpg" becomes "/a/b_temp.jpg". Without a
			// dot the intermediate is file itself.
			int dot = filename.lastIndexOf('.');
			if (dot > filename.lastIndexOf(File.separatorChar)) {
				filename = filename.substring(0, dot) + "_temp" + filename.substring(dot);
			}
		}
		File file2 = new File(filename);
		if (file2.exists()) {
			file2.delete();
		}
		try {
			write(new File(filename), baos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isRestoreBmp) {
			Bitmap bit1 = null;
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 1;
				bit1 = BitmapFactory.decodeFile(filename, opts);
			} catch (Exception e1) {
				e1.printStackTrace();
				Log.i("BitmapCompressor", e1.toString());
			}
			if (bit1 != null) {
				int width2 = bit1.getWidth();
				int height2 = bit1.getHeight();

				Matrix matrix = new Matrix();
				matrix.postScale(width, width); // 长和宽放大缩小的比例

				Bitmap resizeBitmap = Bitmap.createBitmap(bit1, 0, 0, width2,
						height2, matrix, true);
				if (file2.exists()) {
					file2.delete();
				}
				FileOutputStream fos1;
				try {
					fos1 = new FileOutputStream(file);
					ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
					// 质量压缩方法，把压缩后的数据存放到baos中
					int quality1 = 30;
					resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality1,
							baos1);

					fos1.flush();
					fos1.close();

					resizeBitmap.recycle();
					write(file, baos1);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
	}

	// 将图片文件压缩后保存到dfile
	public static void compressBmpToFile(String sfile, File dfile) {
		// Reads an image file, compresses it and stores the result in dfile.
		if (dfile.exists()) {
			dfile.delete();
		}
		// mod is both the decode subsampling and the later scale factor. A 4000×3000 source
		// decodes to about 1000×750, which is 3,000,000 bytes and under 3 MiB, so it is scaled by
		// 4 back to about 4000×3000 before the final write.
		int mod = 4;
		BitmapFactory.Options opts2 = new BitmapFactory.Options();
		opts2.inSampleSize = mod;

		Bitmap bmp = null;
		bmp = BitmapFactory.decodeFile(sfile, opts2);
		// An unreadable or non-image source leaves dfile deleted and writes nothing.
		if (bmp == null) {
			return;
		}

		int length1 = 1024 * 1024 * 3;// 3M
		int size;
		try {
			size = bmp.getRowBytes() * bmp.getHeight();
		} catch (Exception e) {
			e.printStackTrace();
			// When size cannot be computed it counts as exactly 3 MiB, which fails the strict
			// less-than test and skips the rescale pass.
			size = length1;
		}
		boolean isRestoreBmp = false;
		if (length1 - size > 0) {
			isRestoreBmp = true;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// 质量压缩方法，把压缩后的数据存放到baos中
		int quality = 30;
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);

		bmp.recycle();

		// When no rescale is due, the subsampled JPEG is written straight to dfile and that is the
		// final output.
		String filename = dfile.getPath();
		if (isRestoreBmp) {
			int dot = filename.lastIndexOf('.');
			if (dot > filename.lastIndexOf(File.separatorChar)) {
				filename = filename.substring(0, dot) + "_temp" + filename.substring(dot);
			}
		}
		File file2 = new File(filename);
		if (file2.exists()) {
			file2.delete();
		}
		try {
			write(new File(filename), baos);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (isRestoreBmp) {
			Bitmap bit1 = null;
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 1;
				bit1 = BitmapFactory.decodeFile(filename, opts);
			} catch (Exception e1) {
				e1.printStackTrace();
				Log.i("BitmapCompressor", e1.toString());
			}
			if (bit1 != null) {
				int width2 = bit1.getWidth();
				int height2 = bit1.getHeight();

				Matrix matrix = new Matrix();
				matrix.postScale(mod, mod); // 长和宽放大缩小的比例
				// If createBitmap throws, resizeBitmap stays null and the else branch writes bit1
				// at its decoded size instead.
				Bitmap resizeBitmap = null;
				try {
					resizeBitmap = Bitmap.createBitmap(bit1, 0, 0, width2,
							height2, matrix, true);
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("BitmapCompressor", e.toString());
				}

				if (file2.exists()) {
					file2.delete();
				}
				try {
					if (resizeBitmap != null) {
						// bit1 is no longer needed once resizeBitmap exists, so it is freed before
						// the write.
						bit1.recycle();
						FileOutputStream fos1 = new FileOutputStream(dfile);
						ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
						// 质量压缩方法，把压缩后的数据存放到baos中
						int quality1 = 30;
						resizeBitmap.compress(Bitmap.CompressFormat.JPEG,
								quality1, baos1);

						fos1.flush();
						fos1.close();

						resizeBitmap.recycle();
						write(dfile, baos1);
					} else {
						FileOutputStream fos1 = new FileOutputStream(dfile);
						ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
						// 质量压缩方法，把压缩后的数据存放到baos中
						int quality1 = 30;
						bit1.compress(Bitmap.CompressFormat.JPEG, quality1,
								baos1);

						fos1.flush();
						fos1.close();

						bit1.recycle();
						write(dfile, baos1);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
