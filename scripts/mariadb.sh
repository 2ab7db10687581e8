#!/usr/bin/env bash
# Installs, starts and prepares the MariaDB server that the module and its tests use:
# database dcs, user dcs@localhost with password dcs. Running it again changes nothing.
set -e
SUDO=""
[ "$(id -u)" = 0 ] || SUDO="sudo"
if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
	$SUDO apt-get update
	DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y mariadb-server
fi
if ! mysqladmin ping --silent >/dev/null 2>&1; then
	$SUDO mkdir -p /run/mysqld
	$SUDO chown mysql:mysql /run/mysqld
	$SUDO sh -c 'nohup /usr/sbin/mariadbd --user=mysql >/tmp/mariadbd.log 2>&1 &'
	for i in $(seq 1 60); do
		mysqladmin ping --silent >/dev/null 2>&1 && break
		sleep 1
	done
	mysqladmin ping --silent
fi
$SUDO mysql <<'SQL'
CREATE DATABASE IF NOT EXISTS dcs;
CREATE USER IF NOT EXISTS 'dcs'@'localhost' IDENTIFIED BY 'dcs';
GRANT ALL PRIVILEGES ON dcs.* TO 'dcs'@'localhost';
SQL
