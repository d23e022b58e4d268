package net.melreno.paragonandroid.Helpers;

import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.melreno.paragonandroid.R;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import timber.log.Timber;

public class FileZipHelper {
	private final static String TAG = FileZipHelper.class.getSimpleName();
	private static final String DATABASE_NAME = "paragonHH";
	private static final String ZIP_EXT = ".zip";
	private static final String MAC_EXT = ".mac";

	/**
	 * Create zip file with one file inside and return it
	 * @param inputFilenameWithDirectory input file with directory, to the input file
	 * @param outputZipFilenameWithDirectory Name of the the zip file to be created
	 * @return created zip file, or null when the input is missing or the file could not be added
	 */
	public ZipFile createZipFileWithFileInIt(String inputFilenameWithDirectory,String outputZipFilenameWithDirectory)
  {
		ZipFile zipFile = null;
    Timber.d(" createZipFileWithFileInIt ");
    FileHelper fh = new FileHelper();
    // check if source and destination is set and source a file exist
		if(inputFilenameWithDirectory!=null
			 &&	fh.file_exists(inputFilenameWithDirectory)
       &&outputZipFilenameWithDirectory!=null)
		{
    Timber.d(" createZipFileWithFileInIt -> the source and the destination  input exist and source is file");

      String zip_file_password = ResourceHelper.getInstance().getContext().getResources().getString(R.string.zip_file_password);

			// Check if password missing in resources
			if(zip_file_password.isEmpty()){
				Log.w(TAG,  " createZipFileWithFileInIt -> passwd in resource missing ");
				zip_file_password = "zip-password-placeholder"; //Default password
			}

      // Create zip parameters with standard zip encryption
      ZipParameters parameters = new ZipParameters();
      parameters.setEncryptFiles(true);
      parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
      Timber.d("createZipFileWithFileInIt - building zip parameters ");

			// Create a Java ZipFile object
			ZipFile newZipFile = new ZipFile(outputZipFilenameWithDirectory, zip_file_password.toCharArray());
			Timber.d("createZipFileWithFileInIt -> new zip file created, file name and dest: " + outputZipFilenameWithDirectory);
			try{
				//add the input file
				newZipFile.addFile(inputFilenameWithDirectory, parameters);

				Timber.d("createZipFileWithFileInIt - add file to the zipFile ");
				zipFile = newZipFile;
			} catch(ZipException e){
				Timber.e("createZipFileWithFileInIt - file to zip was added to the zipFile ZipException: \n" + e.getLocalizedMessage());
			}
			Timber.d("createZipFileWithFileInIt - file to zip was added to the zipFile ");
	}//inputFilenameWithDirectory!=null && outputZipFilenameWithDirectory!=null

		return zipFile;
	}//createZipFileWithFileInIt

	/**
	 * un compress only password encrypted files
	 * @param zip_filenameWithDirectory zip filename with directory, it also must contains extension .zip
	 * eg	/storage/sdcard0//MyTextFile.zip
	 * @param slash_destination_directory_slash existing directory, where the files need to be unzipped
	 * eg  /storage/sdcard0//unzippeds_files_directory/
	 * @return true -> files was unzipped, false -> something went wrong
	 */
	public boolean unCompressPasswordProtectedFiles(String zip_filenameWithDirectory, String slash_destination_directory_slash){
		Timber.d("unCompressPasswordProtectedFiles ");

		String today = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK).format(new Date());
		//get passwords from resources
		String password ;
		boolean unzipped = false;
		try{
			//get passwords from resources
			password = ResourceHelper.getInstance().getContext().getResources().getString(R.string.zip_file_password);
 // check all values set and true
			if(!zip_filenameWithDirectory.isEmpty()
				 &&	!slash_destination_directory_slash.isEmpty()
          && !password.isEmpty()
			){
				Timber.d("unCompressPasswordProtectedFiles - check the Strings true "+today);
				Timber.d("unCompressPasswordProtectedFiles -> Before unzipped, \n" +
						"zip filename with directory: " + zip_filenameWithDirectory +
						" \ndestination directory: " + slash_destination_directory_slash);

// Verify if destination directory exists
					FileHelper fileHelper = new FileHelper();
	// directory exits
					if(fileHelper.dir_exists(slash_destination_directory_slash)){
						ZipFile zipFile = new ZipFile(zip_filenameWithDirectory,password.toCharArray());
								zipFile.extractAll(slash_destination_directory_slash);
								unzipped = true;
								Timber.d("unCompressPasswordProtectedFiles -> unzipped " +
										"\nfile : " + zip_filenameWithDirectory +
										"\n to directory: " + slash_destination_directory_slash +
										" \ntoday: " + today);
				} else{ //<-- if(fileHelper.dir_exists(slash_destination_directory_slash
					unzipped = false ;
				}//else no destination directory
			} else{ // <-- if values not set
				Timber.d("unCompressPasswordProtectedFiles  - check the Strings zip_filenameWithDirectory: " + zip_filenameWithDirectory+
						" slash_destination_directory_slash "+ slash_destination_directory_slash +" today: "+today);
				Timber.d("unCompressPasswordProtectedFiles  - check the Strings fails" + today);
				unzipped = false ;
			} //else if values not set properly
		}catch (Exception e){
			Timber.e("unCompressPasswordProtectedFiles -> GsonObjectError Exception: \n %s",e.getLocalizedMessage());
			unzipped = false;
		}//catch
		Timber.d("unCompressPasswordProtectedFiles - unzipped: "+ unzipped);

		return unzipped;
	}//unCompressPasswordProtectedFiles

	/**
	 * method will get input file in argument and return it filename without extension
	 * @param file file eg. OldPassWithDateTime.paragonHH
	 * @return output
	 */
	public String getFileNameWithoutExtension (File file) {
		Timber.d(" getFileNameWithoutExtension "+ new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK).format(new Date()));
		String output = "";
		if( file!=null ){
			try{
				if( file.exists() ){
// Remove the extension from the filename: OldPassWithDateTime.version.paragonHH
					output = file.getName().replaceFirst("[.][^.]+$", "" ); //filename without extension OldPassWithDateTime.version
				}
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		return output;
	}

	/**
	 * method will get input file in argument and return it filename without extension
	 * @param fileName filename eg. OldPassWithDateTime.paragonHH
	 * @return output
	 */
	public String getFileNameFromStringWithoutExtension (String fileName) {
		Timber.d(" getFileNameWithoutExtension "+ new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK).format(new Date()));
		String output = "";
		try{
			if( fileName!=null && !fileName.isEmpty() ){
// Remove the extension from the filename: OldPassWithDateTime.version.paragonHH
				output = fileName.replaceFirst("[.][^.]+$", "" ); //filename without extension OldPassWithDateTime.version
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return output;
	}

	//## Zip filter for the files in the directory
	public FileFilter zipFileFilter = new FileFilter() {
		@Override
		public boolean accept(File file) {
			Timber.d(" zipFileFilter "+ new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK).format(new Date()));
// file name starts with DATABASE_NAME
// and file ends with .zip
			return (file.getName().startsWith(FileZipHelper.DATABASE_NAME)	&& file.getName().endsWith(FileZipHelper.ZIP_EXT));
		}
	};

	//## MAC filter for the files in the directory
	public FileFilter macFileFilter = new FileFilter() {
		@Override
		public boolean accept(File file) {
			Timber.d(" macFileFilter "+ new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK).format(new Date()));
// file name starts with DATABASE_NAME
// and file ends with .mac
			return (file.getName().startsWith(FileZipHelper.DATABASE_NAME)	&& file.getName().endsWith(FileZipHelper.MAC_EXT));
		}
	};
}// class file zip helper
