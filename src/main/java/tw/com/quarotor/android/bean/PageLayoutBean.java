/*
 * Serializable description of one layout page: key, index, title, column and row counts, and a
 * demo-page flag, with no logic beyond getters and setters.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

public class PageLayoutBean implements Serializable {

	private static final long serialVersionUID = -7507912155223225123L;

	/**
	 * Leaves every field null except isDemoPage, which keeps its false initializer.
	 */
	public PageLayoutBean(){
		
	}
	
	/**
	 * Copies all six values as given, including nulls. The false initializer for isDemoPage runs
	 * first and is then overwritten, so passing null leaves the flag null.
	 */
	public  PageLayoutBean( Long key_id,  Integer page_index,  String title,
							 Integer colum_num,  Integer row_num, Boolean isDemoPage){
		this.key_id=key_id;
		this.page_index=page_index;
		this.title=title;
		this.colum_num=colum_num;
		this.row_num=row_num;
		this.isDemoPage=isDemoPage;
	}
	
	private Boolean isDemoPage=false;

	private Long key_id;
	private Integer page_index;

	private String title;
	/**
	 * Column and row counts are boxed and unchecked, so zero, negative or null values are stored
	 * as they are.
	 */
	private Integer colum_num;
	private Integer row_num;
	
	
	public Long getKey_id() {
		return key_id;
	}
	public void setKey_id(Long key_id) {
		this.key_id = key_id;
	}
	public Integer getPage_index() {
		return page_index;
	}
	public void setPage_index(Integer page_index) {
		this.page_index = page_index;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Integer getColum_num() {
		return colum_num;
	}
	public void setColum_num(Integer colum_num) {
		this.colum_num = colum_num;
	}
	public Integer getRow_num() {
		return row_num;
	}
	public void setRow_num(Integer row_num) {
		this.row_num = row_num;
	}
	public Boolean getIsDemoPage() {
		return isDemoPage;
	}
	public void setIsDemoPage(Boolean isDemoPage) {
		this.isDemoPage = isDemoPage;
	}

	
	

}
