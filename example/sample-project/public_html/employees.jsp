<html>
  <head><title>Employees</title></head>
  <body>
  </body>
</html>
