/*
 * Holds one shared static JDBC connection to MySQL and uses it to create tables, run queries and
 * close. connect must succeed before the other methods are called, since each one uses conn
 * directly.
 */
package dravimex.llib.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SqlUtil {
    public static Connection conn=null;
    public static void connect(String url,String dataBase,String name,String password){
        try {
            Class.forName("com.mysql.jdbc.Driver");
            // The database name is appended directly to url, so url must end with a separator such
            // as a slash. The query string turns SSL off and asks for UTC and UTF-8.
            conn= DriverManager.getConnection(url+dataBase+"?useSSL=false&serverTimezone=UTC&useUnicode=true&characterEncoding=utf8",name,password);
        } catch (ClassNotFoundException |SQLException e) {
            System.err.println("连接数据库异常:"+e.getMessage());
        }
    }
    public static void createTable(String table){
        try (Statement statement=conn.createStatement()){
            // table holds the table name together with its column list, so "users(id INT)" runs
            // CREATE TABLE IF NOT EXISTS users(id INT).
            statement.execute("CREATE TABLE IF NOT EXISTS "+table);
        } catch (SQLException e) {
            System.err.println("创建表异常:"+e.getMessage());
        }
    }
    /**
     * The caller must close the returned ResultSet. If the query fails, the statement is closed
     * here and null is returned.
     */
    public static ResultSet dispatch(String sql){
        PreparedStatement ps=null;
        try {
            ps=conn.prepareStatement(sql);
            // the statement is closed together with the returned result set
            ps.closeOnCompletion();
            return ps.executeQuery();
        }catch (SQLException e){
            try {
                if (ps!=null) ps.close();
            } catch (SQLException ignored) {
            }
            return null;
        }
    }
    public static void close(){
        try {
            conn.close();
        } catch (SQLException e) {
            System.err.println("close异常:"+e.getMessage());
        }
    }
}
